/*
 * Builds the checkout screen that lists payment methods and handles what happens when the user
 * picks one. rebuildPaymentList assembles a mixed item list from the arguments read in onStart:
 * banner, headers, stored cards, a saved form, add-card rows, plain methods and one row per method
 * group. setupPaymentList then gives that list to PaymentMethodAdapter. Taps come back through the
 * listener methods. A group row opens another instance of this screen that holds only that group's
 * methods. A method row opens a form dialog, a modal, an OTP check or the PayPal billing-agreement
 * flow. Finished selections post PaymentUpdateEvent on EventBus and go back, and state is shared
 * through the fields and StoreSessionCache.
 */
package com.galnevik.android.fragments.checkout;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.model.checkout.PaymentImages;
import com.galnevik.android.R;
import com.galnevik.android.model.checkout.CheckoutOrderData;
import com.galnevik.android.model.checkout.CheckoutPaymentManager;
import com.galnevik.android.model.customer.BillingAgreementConfirmRequestModel;
import com.galnevik.android.model.customer.BillingAgreementConfirmResponseModel;
import com.galnevik.android.model.customer.CreateBillingAgreementRequestModel;
import com.galnevik.android.model.customer.Link;
import com.galnevik.android.model.customer.BillingAgreementLinks;
import com.galnevik.android.model.customer.otp.OtpOptions;
import com.galnevik.android.model.customer.otp.OtpManager;
import com.galnevik.android.model.entities.ResponseModelWrapper;
import com.galnevik.android.model.order.LabelModel;
import com.galnevik.android.model.order.AddCreditCardItem;
import com.galnevik.android.model.order.AddDebitCardItem;
import com.galnevik.android.model.order.PaymentGroupItem;
import com.galnevik.android.model.order.PaymentMethodsList;
import com.galnevik.android.model.order.PaymentMethod;
import com.galnevik.android.model.order.PaymentMethodResponseModel;
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin;
import com.galnevik.android.views.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.di.StoreSessionCache;
import app.di.AppUtils;
import app.di.AppUtils2;

import app.config.CountryInfo;
import app.config.PaymentAppPackages;
import app.config.PaymentMethodNames;

import app.adapters2.PaymentMethodAdapter;

import app.events.PaymentUpdateEvent;
import app.events.TextSourceEvent;
import app.events.ObjectEvent;
import app.events.BaseEvent;
import app.events.PayPalPayerEvent;

import viewmodel.PaymentMethodsView;
import listeners.PaymentListener;

import app.coroutines.CoroutineUtils;
import dialogs.DialogHelper;

import app.ui.enums.SnackbarType;
import app.ui.enums.ScreenName;
import app.ui.enums.InfoBannerType;

import app.modal.BaseFragment;
import app.modal.FragmentClickListener;
import app.modal.ModalButtonDialog;

import bundles.BundleFactory;

import app.checkout.dialogs.CheckoutPaymentFragment;
import app.checkout.dialogs.PaymentMethodFragment;

import otp.OtpViewModelInterface;

import paypal.PayPalRedirectEvent;

import callbacks.ObjectListener;

import app.action.AnalyticsTracker;

import app.payment.model.StoredCard;
import app.payment.model.StoredCardResponse;

/**
 * The fragment passes itself as the listener to its adapter, its presenter, its OTP manager and
 * the dialogs it opens, so their results arrive through the overridden methods below.
 */
public class CheckoutPaymentMethodsFragment extends BaseFragment implements PaymentListener, ObjectListener, PaymentMethodsView, OtpViewModelInterface {

    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public PaymentMethodAdapter paymentAdapter;
    /**
     * National registration number read from the arguments and passed unchanged to every payment
     * form dialog this screen opens.
     */
    public String registrationNumber;
    /**
     * The adapter's raw item list holds several kinds of entries. These are String headers, the
     * banner enum, LabelModel, StoredCard, the saved form model, add-card items, PaymentMethod and
     * PaymentGroupItem. Each rebuildPaymentList creates it again.
     */
    public ArrayList paymentItems;
    /**
     * Key of the currently chosen method; the matching PaymentMethod row is built as selected.
     * onStart reads it with an empty-string default, so it is never null when compared in
     * setupPaymentList.
     */
    public String selectedPaymentKey;
    /**
     * True for an instance opened by openGroupedPayments to show one group. rebuildPaymentList
     * then skips all card sections and every method is listed flat. A successful selection goes
     * back twice so both screens close.
     */
    public Boolean paymentGrouped = false;
    public Boolean hasSomeCardPayment = true;
    public Boolean hasFPayPayment = false;
    /**
     * Set when the QR wallet app is not installed, so the next onObjectReceived opens the app
     * store instead of reading its data as a payment key. Each selectPaymentMethod resets it, and
     * onObjectReceived clears it once used.
     */
    public Boolean openingStore = false;
    public OtpManager otpHandler;
    public BillingAgreementConfirmResponseModel billingAgreementConfirmation;
    /**
     * Layout manager state saved in onStop and put back after the adapter is set, so the list
     * keeps its scroll position when the screen returns.
     */
    public Parcelable listState;
    public CheckoutPaymentManager checkoutPresenter;
    public double amount = 0;
    public ResponseModelWrapper savedCards;
    public StoredCard selectedStoredCard;
    /**
     * Id of the stored card chosen on an earlier visit, copied from regionMap in
     * rebuildPaymentList and handed to the adapter; stays 0 when nothing was stored.
     */
    public Integer tokenId = 0;
    /**
     * Maps each group name to the list of PaymentMethodResponseModel in that group, filled by
     * setupPaymentList. onPaymentMethodSelected tests its keys to tell a group row from a method
     * row.
     */
    public HashMap paymentGroups = new HashMap();
    public PaymentMethodsList paymentMethods;


    /**
     * Appends the "other methods" section. Ungrouped methods, or every method when paymentGrouped
     * is true, become PaymentMethod rows. Grouped methods are collected in paymentGroups and give
     * one PaymentGroupItem per distinct group, in first-seen order, after all plain rows. Example:
     * A (no group), B (group G) and C (group G) give header, A, then a single G row whose list
     * holds B and C. It needs the view to exist and paymentItems to be created first.
     */
    public final void setupPaymentList() {
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 15));
        recyclerView = getView().findViewById(R.id.rvCheckoutPaymentMethods);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // The header is appended after whatever rebuildPaymentList already added, and is removed
        // again at the end when no row follows it.
        paymentItems.add(getString(R.string.label_otherPaymentMethods));
        // Reset on every build so groups from an earlier list do not linger and hide current rows
        // from onPaymentMethodSelected.
        paymentGroups = new HashMap();
        ArrayList paymentGroupItems = new ArrayList();
        ArrayList paymentGroupKeys = new ArrayList();
        if (paymentMethods == null) {
            showSnackbar(getString(R.string.label_cantRetrieveInformation), SnackbarType.SNACKBAR_ERROR, false);
        } else {
            boolean hasOtherPaymentMethods = false;
            for (int i = 0; i < paymentMethods.size(); i++) {
                String paymentKey = paymentMethods.getPaymentKey(i);
                PaymentMethodResponseModel availablePaymentMethod = paymentMethods.getPaymentMethodByKey(paymentKey);
                String paymentName = availablePaymentMethod.getPaymentName();
                String paymentGroup = availablePaymentMethod.getGroup();
                boolean hasGroup = paymentGroup != null;
                if (!hasGroup || paymentGrouped) {
                    boolean isAvailable = paymentMethods.isAllowed(i);

                    // For country code "co", this key stays listed but is marked unavailable when
                    // AppUtils2 reports the browser version as unsupported.
                    if (AppUtils.getCountryCode().equals("co") && paymentKey.equals("PSE_HostedPaymentPage") && !AppUtils2.isChromeVersionSupported(getContext())) {
                        isAvailable = false;
                    }

                    // The zero-payment key and gateway keys never become rows, and they do not set
                    // hasOtherPaymentMethods.
                    boolean validPayments = !paymentMethods.getPaymentKey(i).equals("Zero_Payment") &&
                            !PaymentMethodNames.paymentGatewayNames.contains(paymentMethods.getPaymentKey(i));

                    if (validPayments) {
                        paymentItems.add(new PaymentMethod(selectedPaymentKey.equals(paymentKey), paymentKey, paymentName, isAvailable));
                        hasOtherPaymentMethods = true;
                    }
                } else {
                    // The key is copied into the model because openGroupedPayments later builds a
                    // keyed list from these models alone.
                    availablePaymentMethod.setKey(paymentKey);
                    List methodsInGroup;
                    // paymentGroupKeys keeps each group to a single row, however many methods
                    // share it.
                    if (!paymentGroupKeys.contains(paymentGroup)) {
                        paymentGroupKeys.add(paymentGroup);
                        String paymentGroupDisplayName = availablePaymentMethod.getGroupDisplayName();
                        paymentGroupItems.add(new PaymentGroupItem(paymentGroup, paymentGroupDisplayName));
                    }
                    if (paymentGroups.get(paymentGroup) == null) {
                        methodsInGroup = new ArrayList();
                    } else {
                        methodsInGroup = AppUtils.nonNullList((List) paymentGroups.get(paymentGroup));
                    }
                    methodsInGroup.add(availablePaymentMethod);
                    paymentGroups.put(paymentGroup, methodsInGroup);
                }
            }

            // Group rows always come after every plain method row, whatever their position in
            // paymentMethods.
            for (Object paymentGroupItem : paymentGroupItems) {
                paymentItems.add(paymentGroupItem);
                hasOtherPaymentMethods = true;
            }

            // Drop the "other payment methods" header when nothing follows it
            if (!hasOtherPaymentMethods) {
                // The last element is the header added at the start, because nothing else was
                // appended when no method or group row was added.
                paymentItems.remove(paymentItems.size() - 1);
            }
            // A new adapter is made on every build. tokenId is the stored card id taken from
            // regionMap, or 0.
            this.paymentAdapter = new PaymentMethodAdapter(paymentItems, this, tokenId);
            recyclerView.setAdapter(paymentAdapter);
            // Puts back the scroll state saved in onStop.
            AppUtils2.restoreScrollState(recyclerView, listState);
            setLoaderVisible(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The OTP manager is created once and kept if onCreate runs again on the same instance.
        super.onCreate(savedInstanceState);
        if (otpHandler == null) {
            otpHandler = new OtpManager(this);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nd_fragment_checkout_payment_methods, container, false);
    }


    /**
     * Reads every argument and rebuilds the list on each start, not just the first one. Lists
     * refreshed by onOrderInfoResult are therefore replaced by the argument copies the next time
     * the screen starts. Registering here also delivers sticky events that were posted while the
     * screen was stopped.
     */
    @Override
    public final void onStart() {
        super.onStart();
        setBottomNavEnabled(true);
        // EventBus rejects registering the same subscriber twice, so the registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        paymentGrouped = getArguments().getBoolean("paymentGrouped", false);
        selectedPaymentKey = getArguments().getString("paymentKey", "");
        hasSomeCardPayment = getArguments().getBoolean("hasSomeCardPayment", true);
        hasFPayPayment = getArguments().getBoolean("hasFPayPayment", false);
        getArguments().getString("Source", "");
        amount = getArguments().getDouble("amount", 0);
        paymentMethods = (PaymentMethodsList) getArguments().getSerializable("paymentMethods");
        savedCards = (ResponseModelWrapper) getArguments().getSerializable("savedCardsPresenter");
        registrationNumber = getArguments().getString("nationalRegistrationNumber", "");
        // The presenter is created once and survives later restarts of the fragment.
        if (checkoutPresenter == null) {
            checkoutPresenter = new CheckoutPaymentManager(this, getContext());
        }
        rebuildPaymentList();
        AnalyticsTracker.getInstance().trackScreen("Payment Methods");
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Saves the scroll state while the view still exists, then unregisters from EventBus to pair
     * with the registration in onStart.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() != null) {
                listState = recyclerView.getLayoutManager().onSaveInstanceState();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows snackbars that other screens post as an ObjectEvent wrapping a TextSourceEvent; other
     * payloads are ignored. It runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(final ObjectEvent objectEvent) {
        if (objectEvent != null) {
            try {
                if (objectEvent.payload instanceof TextSourceEvent) {
                    TextSourceEvent textSourcePayload = (TextSourceEvent) objectEvent.payload;
                    showSnackbar(textSourcePayload.getText(), textSourcePayload.source, false);
                }
            } catch (Exception ex) {
                ex.getLocalizedMessage();
            }
        }
    }

    public final void onBackRequested() {
        // Goes back only while the fragment is still attached to an activity.
        if (getActivity() != null) {
            goBack();
        }
    }

    /**
     * When debit payment is allowed, adding a card goes through the cards list screen. Otherwise
     * it follows the same path as tapping the credit card method, which checks OTP first.
     */
    @Override
    public final void openAddCreditCard() {
        if (hasDebitPayment()) {
            launchScreen(null, ScreenName.CREDIT_CARDS_LIST);
        } else {
            selectPaymentMethod("CreditCard");
        }
    }

    @Override
    public final void openAddDebitCard() {
        // The cards list screen gets the debit flag so it opens for a debit card.
        Bundle bundle = new Bundle();
        bundle.putBoolean("Falabellapay_Debit_Payment", true);
        launchScreen(bundle, ScreenName.CREDIT_CARDS_LIST);
    }

    @Override
    public final void onPaymentMethodSelected(String key) {
        // A group's row (its key is the group's) opens the group's methods; a method's row selects it.
        if (paymentGroups != null && paymentGroups.containsKey(key)) {
            openGroupedPayments(key);
            return;
        }
        selectPaymentMethod(key);
    }

    public final void onPaymentDismissed(String paymentKey, boolean reviewMethod) {

    }

    /** A card payment that could not be set: its message is shown. */
    @Override
    public final void onCardPaymentResult(String message, boolean success) {
        // Both outcomes go through onOrderResult. Success records the selected card in regionMap
        // and goes back; failure shows the message.
        onOrderResult(message, success);
    }

    @Override
    public final void onPaymentResult(String message, boolean success) { }

    @Override
    public final void showMessage(String message, boolean success) {
        // Always shown as an error snackbar, whatever the success flag says.
        showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
    }

    /** A second tap on the chosen card drops it. */
    @Override
    public final void clearCardSelection() {
        selectedStoredCard = null;
    }

    @Override
    public final void selectCard(StoredCard storedCard) {
        // A half-filled card form saved in the session cache is dropped once a stored card is
        // chosen.
        StoreSessionCache.getInstance().storeFormModel = null;
        clearScreenLoader();
        // Must be set before the presenter answers, because onOrderResult reads selectedStoredCard
        // on success.
        selectedStoredCard = storedCard;
        checkoutPresenter.setCreditCardPayment(storedCard.getStoredCardResponseModel(), false);
    }

    /**
     * Rebuilds a PaymentMethodsList from the group's models, keyed by the key setupPaymentList
     * copied into them. It then opens another instance of this screen with paymentGrouped true. An
     * unknown or empty group gives an empty list, and nothing opens.
     */
    public final void openGroupedPayments(String groupName) {
        HashMap paymentMethodResponseModelList = new HashMap();
        List<PaymentMethodResponseModel> groupedPaymentMethod = (List<PaymentMethodResponseModel>) paymentGroups.get(groupName);
        if (groupedPaymentMethod != null) {
            if (groupedPaymentMethod.size() > 0) {
                for (PaymentMethodResponseModel responseModel : groupedPaymentMethod) {
                    paymentMethodResponseModelList.put(responseModel.getKey(), responseModel);
                }
            }
        }
        PaymentMethodsList availablePaymentMethods = new PaymentMethodsList(paymentMethodResponseModelList);
        if (availablePaymentMethods.size() > 0) {
            Bundle b = new Bundle();
            b.putBoolean("paymentGrouped", true);
            // An empty stored-card list for the nested screen. With paymentGrouped true, it goes
            // straight to setupPaymentList anyway.
            b.putSerializable("savedCardsPresenter", new ResponseModelWrapper(new ArrayList()));
            b.putSerializable("paymentMethods", availablePaymentMethods);
            ((BaseActivity) getActivity()).navigateTo(b, ScreenName.CHECKOUT_PAYMENT_METHODS);
        }
    }

    /**
     * Ignored once the view is gone. On success it writes the selection map that
     * rebuildPaymentList later reads back from regionMap. The map holds one installment, the
     * CreditCard method, the card id and the StoredCard itself. selectedStoredCard must be
     * non-null on success.
     */
    @Override
    public final void onOrderResult(String message, boolean success) {
        if (!isViewReady()) {
            return;
        }
        if (success) {
            selectedStoredCard.setInstallmentOptionsModelList(checkoutPresenter.getInstallmentOptionsModels());
            HashMap selectionDetailList = new HashMap();
            try {
                // Always a single installment here; the card's own installment options are stored
                // on it just above.
                int installments = 1;
                selectionDetailList.put("installments", String.valueOf(installments));
                selectionDetailList.put("paymentMethod", "CreditCard");
                selectionDetailList.put("tokenId", selectedStoredCard.getStoredCardResponseModel().getId());
                selectionDetailList.put("cardExtraData", selectedStoredCard);
                StoreSessionCache.getInstance().regionMap = selectionDetailList;
                // Sticky: checkout, unregistered while this screen is on top, takes it as it registers again.
                EventBus.getDefault().postSticky(new PaymentUpdateEvent());
                goBack();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
        // Runs on both paths, including after goBack on success.
        setLoaderVisible(false);
    }

    /**
     * Failure shows the message. When OTP is not needed (isValid false) or the option is email
     * validation, it opens the credit card form, but only for ADD_CREDIT_CARD. Otherwise it shows
     * the OTP dialog and registers a listener that calls back with isValid false. That second pass
     * takes the direct branch and opens the form.
     */
    @Override
    public final void onOtpResult(boolean success, String message, boolean isValid, OtpOptions otpOptions, boolean isEmailAutomaticallyValidated) {
        if (!success) {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            return;
        }
        if (!isValid || otpOptions == OtpOptions.VALIDATE_ACCOUNT_EMAIL) {
            setLoaderVisible(false);
            if (otpOptions == OtpOptions.ADD_CREDIT_CARD) {
                // These are the same extras as the form branch of selectPaymentMethod, built again
                // because the OTP check interrupted that call.
                Bundle b = BundleFactory.of("paymentKey", "CreditCard");
                b.putString("title", paymentMethods.getLabelByKey("CreditCard"));
                b.putBoolean("paymentGrouped", paymentGrouped);
                b.putDouble("amount", amount);
                b.putString("nationalRegistrationNumber", registrationNumber);
                CheckoutPaymentFragment checkoutPaymentFragment = new CheckoutPaymentFragment();
                checkoutPaymentFragment.setArguments(b);
                checkoutPaymentFragment.show(getActivity().getSupportFragmentManager(), "PaymentForm");
                if (paymentAdapter != null) {
                    paymentAdapter.removeFormItems();
                    StoreSessionCache.getInstance().storeFormModel = null;
                }
            }
            return;
        }
        setLoaderVisible(false);
        DialogHelper.showOtpDialog(getChildFragmentManager(), OtpOrigin.FROM_CHECKOUT);
        // Registered on the parent fragment manager under "otp_listener" and tied to the view
        // lifecycle, so it is dropped with the view.
        getParentFragmentManager().setFragmentResultListener("otp_listener", getViewLifecycleOwner(),
                (requestKey, result) -> onOtpResult(true, "", false, otpOptions, false));
    }

    @Override
    public final void onCustomerInfoResult(String message, boolean success) {
        // On success it looks for the approval link in the new billing agreement's links and opens
        // it in a Custom Tab. Any missing piece falls back to showing the message.
        if (success) {
            BillingAgreementLinks billingAgreementLinks = checkoutPresenter.getCreateBillingAgreementResponseModel();
            if (billingAgreementLinks != null) {
                Link id = checkoutPresenter.getApprovalLink(billingAgreementLinks.getLinks());
                if (id != null) {
                    setLoaderVisible(false);
                    String link = id.getHref();
                    AppUtils2.openUrlInCustomTab(getContext(), -1, link);
                } else {
                    showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
                }
            } else {
                showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            }
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
        // Runs on every path. setLoaderVisible hides the loader whatever its argument (true also
        // brings the bottom navigation back on a tablet layout), so no path leaves it showing.
        setLoaderVisible(true);
    }

    @Override
    public final void showResult(String message, boolean success) {
        // The loader call comes first. As noted in onCustomerInfoResult, setLoaderVisible hides
        // the loader whatever its argument.
        setLoaderVisible(true);
        if (success) {
            // When a confirmation is present, the payer's email and name are posted before PayPal
            // is set as the payment method.
            if (checkoutPresenter.getBillingAgreementConfirmResponseModel() != null) {
                billingAgreementConfirmation = checkoutPresenter.getBillingAgreementConfirmResponseModel();
                EventBus.getDefault().post(new PayPalPayerEvent(billingAgreementConfirmation.getPayer().getPayerInfo().getEmail(), billingAgreementConfirmation.getPayer().getPayerInfo().getFirstName(), billingAgreementConfirmation.getPayer().getPayerInfo().getLastName()));
            }
            clearScreenLoader();
            checkoutPresenter.setPaypalPaymentMethod();
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    /**
     * Sticky, so a redirect posted while this screen is stopped, for example behind the Custom Tab
     * from onCustomerInfoResult, arrives when onStart registers again. Removing it afterwards
     * stops it from being delivered again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void responseRedirectPayPalBillingAgreement(PayPalRedirectEvent payPalRedirectEvent) {
        String tokenType = StoreSessionCache.getInstance().tokenType;
        // The token type is read from the session cache when the redirect arrives, not when the
        // agreement was created.
        BillingAgreementConfirmRequestModel requestModel = new BillingAgreementConfirmRequestModel(payPalRedirectEvent.token, payPalRedirectEvent.payerId, "Paypal_Rest_Api", tokenType);
        clearScreenLoader();
        checkoutPresenter.confirmPayPalBillingAgreement(requestModel);
        EventBus.getDefault().removeStickyEvent(payPalRedirectEvent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void goToCheckout(BaseEvent baseEvent) {
        goBack();
        EventBus.getDefault().removeStickyEvent(baseEvent);
    }

    /**
     * With debit allowed, it adds two rows, credit and debit, labelled from the method list.
     * Otherwise it adds one credit row with the generic "add new card" label.
     */
    public final void addFallbackPaymentItems() {
        if (!hasDebitPayment()) {
            paymentItems.add(new AddCreditCardItem(false, "Falabellapay_Credit_Payment", getString(R.string.label_addNewCard), false));
        } else {
            paymentItems.add(new AddCreditCardItem(false, "Falabellapay_Credit_Payment", paymentMethods.getLabelByKey("CreditCard"), false));
            paymentItems.add(new AddDebitCardItem(false, "Falabellapay_Debit_Payment", paymentMethods.getLabelByKey("Falabellapay_Debit_Payment"), false));
        }
    }

    /**
     * The first entry with the debit key decides the result; if the key is absent the result is
     * false. It needs paymentMethods to be non-null and scans the whole list on every call.
     */
    public final boolean hasDebitPayment() {
        for (int i = 0; i < paymentMethods.size(); i++) {
            if (paymentMethods.getPaymentKey(i).equals("Falabellapay_Debit_Payment")) {
                return paymentMethods.isAllowed(i);
            }
        }
        return false;
    }


    public final void openPaymentModal(Bundle extras, String paymentKey) {
        // The caller's bundle is changed in place: the title and image for the key are added
        // before the modal is shown.
        String paymentTitle = paymentMethods.getLabelByKey(paymentKey);
        extras.putString("title", paymentTitle);
        extras.putInt("imageResource", PaymentImages.forKey(paymentKey).getPaymentModalImage());
        PaymentMethodFragment paymentMethodFragment = new PaymentMethodFragment();
        paymentMethodFragment.setArguments(extras);
        paymentMethodFragment.navigationListener = this;
        paymentMethodFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Chooses the flow for a key. Form-enabled and gateway keys open the CheckoutPaymentFragment
     * dialog, except CreditCard, which first asks OtpManager and continues in onOtpResult. The QR
     * key opens the modal, flagged when the wallet app is missing. PayPal starts the
     * billing-agreement lookup, and any other key opens the plain modal.
     */
    public final void selectPaymentMethod(String paymentKey) {
        boolean isForm = AppUtils2.isFormEnabled(paymentKey);
        openingStore = false;
        if (PaymentMethodNames.paymentGatewayNames.contains(paymentKey)) {
            isForm = true;
        }
        // For country code "co", two keys are mapped, ignoring case, to shorter ones. The new key
        // is used for the label, the bundle and the dispatch below.
        if (AppUtils.getCountryCode().equals("co")) {
            if (paymentKey.toLowerCase().equals("redeban_webservice")) {
                paymentKey = "redeban";
            } else if (paymentKey.toLowerCase().equals("galnevik_discount_creditcard")) {
                paymentKey = "galnevik_discount";
            }
        }
        Bundle extras = BundleFactory.of("paymentKey", paymentKey);
        String paymentTitle = paymentMethods.getLabelByKey(paymentKey);
        extras.putString("title", paymentTitle);
        if (isForm) {
            if (paymentKey.equals("CreditCard")) {
                otpHandler.isRequiered(OtpOptions.ADD_CREDIT_CARD);
            } else {
                extras.putBoolean("paymentGrouped", paymentGrouped);
                extras.putDouble("amount", this.amount);
                extras.putString("nationalRegistrationNumber", registrationNumber);
                CheckoutPaymentFragment checkoutPaymentFragment = new CheckoutPaymentFragment();
                checkoutPaymentFragment.setArguments(extras);
                checkoutPaymentFragment.show(getActivity().getSupportFragmentManager(), "PaymentForm");
                if (paymentAdapter != null) {
                    paymentAdapter.removeFormItems();
                    StoreSessionCache.getInstance().storeFormModel = null;
                }
            }
        } else if (paymentKey.equalsIgnoreCase("Falabellapay_Qr_Payment")) {
            if (getActivity() != null) {
                // Package name for the current country. getPackageInfo throws
                // NameNotFoundException when the package is not installed, which is how presence
                // is tested.
                String packageApp = PaymentAppPackages.paymentAppPackages.get(AppUtils.getCountryCode());
                PackageManager pm = getActivity().getPackageManager();
                boolean packageInstalled;
                try {
                    pm.getPackageInfo(packageApp, 0);
                    packageInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    packageInstalled = false;
                }
                // Without the wallet app installed, the modal offers to open the store instead
                if (!packageInstalled) {
                    openingStore = true;
                    extras.putBoolean("specialCaseKey", true);
                }
            }
            // The modal opens whether or not the app is installed; only the special-case flag and
            // openingStore differ.
            openPaymentModal(extras, paymentKey);
        } else if (paymentKey.equalsIgnoreCase("Paypal_Rest_Api")) {
            clearScreenLoader();
            checkoutPresenter.getBillingAgreement();
        } else {
            openPaymentModal(extras, paymentKey);
        }
    }

    @Override
    public final void onBillingAgreementResult(boolean isChecked) {
        setLoaderVisible(true);
        if (checkoutPresenter.isBillingAgreementEnable()) {
            Bundle bundle = BundleFactory.ofTwo("paymentKey", "Paypal_Rest_Api", "title", "PayPal");
            openPaymentModal(bundle, "Paypal_Rest_Api");
            if (checkoutPresenter.getBillingAgreementResponseModel().size() > 0) {
                String email = checkoutPresenter.getBillingAgreementResponseModel().get(0).getAdditionalInformation().getEmail();
                String firstName = checkoutPresenter.getBillingAgreementResponseModel().get(0).getAdditionalInformation().getFirstName();
                String lastName = checkoutPresenter.getBillingAgreementResponseModel().get(0).getAdditionalInformation().getLastName();
                EventBus.getDefault().post(new PayPalPayerEvent(email, firstName, lastName));
            }
        } else {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            String title = getString(R.string.label_payPalTitleModal);
            String description = getString(R.string.label_payPalMessageModal);
            String buttonOneMessage = getString(R.string.label_payPalButtonTitleModal);
            int modalImage = R.drawable.modal_checkout_paypal;
            String buttonTwoMessage = getString(R.string.label_paypalSecondaryButton);
            // listener is set through the class, before the dialog instance is created.
            ModalButtonDialog.listener = this;
            ModalButtonDialog modalButtonDialog = new ModalButtonDialog();
            Bundle modalOptions = BundleFactory.ofTwo("title", title, "description", description);
            modalOptions.putString("buttonText", buttonOneMessage);
            modalOptions.putString("extraDescription", "");
            modalOptions.putInt("imageResource", modalImage);
            modalOptions.putString("buttonTwoText", buttonTwoMessage);
            modalButtonDialog.setArguments(modalOptions);
            modalButtonDialog.show(fragmentManager, "");
        }
    }

    /**
     * Ignored once the view is gone. On success it reloads methods and stored cards from the
     * presenter's order data, clears the stored selection and rebuilds the list.
     */
    @Override
    public final void onOrderInfoResult(String message, boolean success) {
        if (!isViewReady()) {
            return;
        }
        if (success) {
            paymentMethods = new PaymentMethodsList(CheckoutOrderData.availablePaymentMethods(checkoutPresenter.getOrderInformation()));
            savedCards = new ResponseModelWrapper(CheckoutOrderData.savedCards(checkoutPresenter.getOrderModel()));
            // Cleared before the rebuild so tokenId and selectedStoredCard are not read from it
            // again.
            StoreSessionCache.getInstance().regionMap = null;
            rebuildPaymentList();
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            setLoaderVisible(false);
        }
    }

    @Override
    public final void showPaypalResult(String message, boolean success) {
        // On success the checkout is notified and the screen closes. A grouped instance goes back
        // a second time so the parent list screen closes too.
        setLoaderVisible(false);
        if (success) {
            EventBus.getDefault().post(new PaymentUpdateEvent());
            goBack();
            if (paymentGrouped) {
                goBack();
            }
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    @Override
    public final void onObjectReceived(Object data) {
        // A pending store redirect for the missing wallet app takes priority. In that case the
        // data is not read at all, and the flag is cleared so it fires only once.
        if (openingStore) {
            openingStore = false;
            // Prefer the store app, fall back to the web store
            try {
                String packageApp = PaymentAppPackages.paymentAppPackages.get(AppUtils.getCountryCode());
                // The market scheme opens the store app. If no activity handles it,
                // ActivityNotFoundException leads to the web store page for the same package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageApp)));
            } catch (ActivityNotFoundException anfe) {
                String packageApp = PaymentAppPackages.paymentAppPackages.get(AppUtils.getCountryCode());
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageApp)));
            }
        } else {
            if (getActivity() != null) {
                // Outside the store case, the data is cast to String and read as a key.
                String paymentKey = (String) data;
                if (paymentKey.equalsIgnoreCase("PayPal")) {
                    CreateBillingAgreementRequestModel createBillingAgreementRequestModel = new CreateBillingAgreementRequestModel("Paypal_Rest_Api", StoreSessionCache.getInstance().tokenType);
                    clearScreenLoader();
                    checkoutPresenter.createPayPalBillingAgreement(createBillingAgreementRequestModel);
                } else if (!paymentKey.equalsIgnoreCase("close")) {
                    EventBus.getDefault().post(new PaymentUpdateEvent());
                    goBack();
                    if (paymentGrouped) {
                        goBack();
                    }
                }
            }
        }
    }

    /**
     * Builds the card part of the list before setupPaymentList appends the method section. The
     * order is: optional banner, card header (plus a CVV note for "mx"), stored cards, saved form,
     * add-card rows, then the methods. A grouped instance skips everything except the method
     * section.
     */
    public final void rebuildPaymentList() {
        paymentItems = new ArrayList();
        if (paymentGrouped) {
            setupPaymentList();
            return;
        }
        if (hasFPayPayment) {
            paymentItems.add(InfoBannerType.FPAY_BANNER);
        }
        if (hasSomeCardPayment) {
            paymentItems.add(getString(R.string.label_paymentMethodCreditCard));
            if (AppUtils.getCountryCode().equals("mx")) {
                paymentItems.add(new LabelModel(getString(R.string.label_paymentMethodCreditCardCVVLegend)));
            }
        }
        // Keys listed for the current country in CountryInfo.countryRegions are removed from
        // paymentMethods itself. They therefore also drop out of later lookups such as
        // hasDebitPayment.
        if ((paymentMethods != null) && (CountryInfo.countryRegions.get(AppUtils.getCountryCode()) != null)) {
            for (String key : CountryInfo.countryRegions.get(AppUtils.getCountryCode())) {
                paymentMethods.removePaymentMethodByKey(key);
            }
        }
        // Without methods, setupPaymentList only reports that the information is unavailable.
        if (paymentMethods == null) {
            setupPaymentList();
            return;
        }
        // Moves the QR key to the front, so it becomes the first row of the method section when it
        // is listed.
        paymentMethods.setPaymentMethodFirst("Falabellapay_Qr_Payment");

        // This branch runs only when at least one stored card came in the arguments or from
        // onOrderInfoResult.
        if (savedCards != null && savedCards.getResponseModelList() != null && savedCards.getResponseModelList().size() > 0) {
            if (StoreSessionCache.getInstance().regionMap != null) {
                if (StoreSessionCache.getInstance().regionMap.get("tokenId") != null) {
                    // Restores the card chosen on an earlier visit, as written to regionMap by
                    // onOrderResult.
                    tokenId = (Integer) StoreSessionCache.getInstance().regionMap.get("tokenId");
                }
            }
            if (StoreSessionCache.getInstance().regionMap != null) {
                if (StoreSessionCache.getInstance().regionMap.get("cardExtraData") != null) {
                    selectedStoredCard = (StoredCard) StoreSessionCache.getInstance().regionMap.get("cardExtraData");
                }
            }
            for (StoredCardResponse responseModel : savedCards.getResponseModelList()) {
                // With debit allowed, stored cards are not listed; the add rows open the cards
                // list screen instead, as openAddCreditCard shows.
                if (!hasDebitPayment()) {
                    paymentItems.add(new StoredCard(responseModel, null));
                }
            }
            if (StoreSessionCache.getInstance().storeFormModel != null) {
                if (!hasDebitPayment()) {
                    paymentItems.add(StoreSessionCache.getInstance().storeFormModel);
                }
            }
            // Here the add rows are added whatever hasSomeCardPayment says; the branch without
            // stored cards checks it first.
            addFallbackPaymentItems();
            setupPaymentList();
            setLoaderVisible(false);
        } else {
            if (StoreSessionCache.getInstance().storeFormModel != null) {
                if (!hasDebitPayment()) {
                    paymentItems.add(StoreSessionCache.getInstance().storeFormModel);
                }
            }
            // Without stored cards, add rows appear only when some card payment is offered.
            if (hasSomeCardPayment) {
                addFallbackPaymentItems();
            }
            setupPaymentList();
        }
    }
}
