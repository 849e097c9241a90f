/*
 * Lists the shopper's stored cards for checkout in a RecyclerView and records the card they pick.
 * onStart reads credit or debit mode from the arguments, creates the presenter once and asks it
 * for the card list. onPaymentResult, on success, hands the presenter's order model to
 * populateCards, which rebuilds the rows. Picking a card runs selectCard, and its reply
 * onOrderResult keeps the choice in the shared StoreSessionCache regionMap, which populateCards
 * reads back to mark that card on the next rebuild. Adding a card can first pass an OTP check
 * through OtpManager, and onOtpResult then opens the OTP dialog or the add-card form.
 */
package com.galnevik.android.fragments.checkout;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.model.checkout.PaymentImages;
import com.galnevik.android.R;
import com.galnevik.android.model.checkout.CheckoutOrderData;
import com.galnevik.android.model.checkout.CheckoutPaymentManager;
import com.galnevik.android.model.customer.otp.OtpOptions;
import com.galnevik.android.model.customer.otp.OtpManager;
import com.galnevik.android.model.entities.ResponseModelWrapper;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.OrderInformationModel;
import com.galnevik.android.model.order.AddCreditCardItem;
import com.galnevik.android.model.order.AddDebitCardItem;
import com.galnevik.android.model.order.PaymentMethodsList;
import com.galnevik.android.model.order.OrderLabelModel;
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin;

import app.payment.model.StoredCard;
import app.payment.model.StoredCardResponse;

import java.util.ArrayList;
import java.util.HashMap;

import app.di.StoreSessionCache;

import app.config.PaymentMethodNames;

import app.adapters2.PaymentMethodAdapter;

import listeners.CheckoutListener;
import listeners.PaymentListener;
import viewmodel.PaymentMethodsView;

import app.coroutines.CoroutineUtils;
import dialogs.DialogHelper;

import app.ui.enums.SnackbarType;
import app.ui.enums.InfoBannerType;

import app.modal.BaseFragment;
import app.modal.FragmentClickListener;

import bundles.BundleFactory;

import app.checkout.dialogs.PaymentMethodFragment;
import app.checkout.dialogs.BillingAgreementView;
import app.checkout.dialogs.CheckoutPaymentFragment;

import callbacks.ObjectListener;

import otp.OtpViewModelInterface;

import org.greenrobot.eventbus.EventBus;
import app.di.AppUtils2;

public class CreditCardsListFragment extends BaseFragment implements PaymentListener, ObjectListener, CheckoutListener, PaymentMethodsView, OtpViewModelInterface {

    public static final int ZERO_INDEX = 0;
    public OtpManager otpHelper;
    /**
     * Raw list of mixed row objects: a header string, a banner enum, StoredCard rows, an add-card
     * item, a label and any cached form model. PaymentMethodAdapter gets this list, and
     * populateCards sets the row order.
     */
    public ArrayList items;
    /**
     * Scroll position saved in onStop and restored after each rebuild in populateCards, so the
     * list does not jump back to the top.
     */
    public Parcelable listState;
    public CheckoutPaymentManager presenter;
    public RecyclerView recyclerView;
    public ResponseModelWrapper savedCardsList;
    public PaymentMethodsList paymentMethods;
    public Boolean hasSavedCards = false;
    public StoredCard selectedCard;
    /**
     * Token id of the chosen card, restored from regionMap and passed to the adapter; 0 means no
     * card is chosen.
     */
    public Integer selectedTokenId = 0;
    /**
     * Set from the arguments in onStart and false by default, which gives the credit variant. It
     * switches the rows, toolbar title and presenter call between the debit and credit variants.
     */
    public boolean isDebitMode = false;
    public PaymentMethodAdapter cardsAdapter;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_credit_cards_list, container, false);
    }

    @Override
    public final void onAttach(@NonNull final Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCardPaymentResult(String message, boolean success) { }

    @Override
    public final void onOrderInfoResult(String message, boolean success) { }

    @Override
    public final void showResult(String message, boolean success) { }

    @Override
    public final void showMessage(String message, boolean success) { }

    /** A second tap on the chosen card drops the choice kept for checkout. */
    @Override
    public final void clearCardSelection() {
        this.selectedCard = null;
        this.selectedTokenId = 0;
        // With the map gone, populateCards has no tokenId or card to restore, so the next rebuild
        // shows nothing selected.
        StoreSessionCache.getInstance().regionMap = null;
    }

    @Override
    public final void onPaymentMethodSelected(String key) { }

    @Override
    public final void selectCard(StoredCard selectedCard) {
        // Clears any cached add-card form so populateCards does not append it again when the list
        // is rebuilt.
        StoreSessionCache.getInstance().storeFormModel = null;
        clearScreenLoader();
        this.selectedCard = selectedCard;
        // The presenter answers through onOrderResult, which relies on selectedCard being
        // set on the line before this call.
        presenter.setCreditCardPayment(selectedCard.getStoredCardResponseModel(), isDebitMode);
    }

    @Override
    public final void onOrderResult(String message, boolean success) {
        // Ignores replies that arrive after the view is gone.
        if (!isViewReady()) {
            return;
        }
        if (success) {
            // The installment options are copied onto the same StoredCard object that goes into
            // the map, so later readers of cardExtraData see them.
            selectedCard.setInstallmentOptionsModelList(presenter.getInstallmentOptionsModels());
            try {
                HashMap<String, Object> map = new HashMap();
                // For a stored card whose response id is 42, the map ends up as installments "1",
                // paymentMethod "CreditCard", tokenId 42 and cardExtraData holding the card
                // object.
                map.put("installments", "1");
                map.put("paymentMethod", "CreditCard");
                map.put("tokenId", this.selectedCard.getStoredCardResponseModel().getId());
                map.put("cardExtraData", this.selectedCard);
                StoreSessionCache.getInstance().regionMap = map;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
        // The loader is hidden on both success and failure.
        setLoaderVisible(false);
    }

    @Override
    public final void openAddDebitCard() {
        final Bundle bundle = new Bundle();
        final BillingAgreementView dialog = new BillingAgreementView();
        dialog.setArguments(bundle);
        dialog.show(getActivity().getSupportFragmentManager(), "PaymentForm");
        // The callback is set just after show(), so the dialog reports back to this fragment.
        dialog.cardsCallback = this;
    }

    public final void onBackRequested() {
        // getActivity() is null once the fragment is detached, and then nothing is popped.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public final void onOtpResult(boolean success, String message, boolean show, OtpOptions optionType, boolean isResend) {
        if (!success) {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            return;
        }

        // Email validation is excluded here, so it takes the else branch as if no dialog were
        // needed. In that branch only ADD_CREDIT_CARD opens a form; any other option just hides
        // the loader.
        if (show && optionType != OtpOptions.VALIDATE_ACCOUNT_EMAIL) {

            setLoaderVisible(false);
            // When the dialog reports back, the listener below calls this method again with show
            // set to false, so the else branch opens the form for the same option.
            DialogHelper.showOtpDialog(getChildFragmentManager(), OtpOrigin.FROM_CHECKOUT);
            // Continue with the requested option once the OTP dialog reports back
            getParentFragmentManager().setFragmentResultListener("otp_listener", getViewLifecycleOwner(),
                    (requestKey, result) -> onOtpResult(true, "", false, optionType, false));
        } else {
            setLoaderVisible(false);
            if (optionType == OtpOptions.ADD_CREDIT_CARD) {
                Bundle bundle = BundleFactory.create("paymentKey", "CreditCard");
                bundle.putString("title", paymentMethods.getLabelByKey("CreditCard"));
                bundle.putBoolean("paymentGrouped", false);
                bundle.putDouble("amount", 0);
                bundle.putString("nationalRegistrationNumber", "");
                // Tells the form whether the order's payment methods allow the debit key.
                bundle.putBoolean("hasFpayDebit", isDebitPaymentAvailable(paymentMethods));
                CheckoutPaymentFragment payDialog = new CheckoutPaymentFragment();
                payDialog.setArguments(bundle);
                payDialog.show(getActivity().getSupportFragmentManager(), "PaymentForm");
                // Inline form rows are removed and the cached form is cleared, so a rebuild does
                // not bring them back.
                if (this.cardsAdapter != null) {
                    this.cardsAdapter.removeFormItems();
                    StoreSessionCache.getInstance().storeFormModel = null;
                }
            }
        }
    }

    @Override
    public final void onBillingAgreementResult(boolean isDebitTransaction) { }

    @Override
    public final void showPaypalResult(String message, boolean success) { }

    @Override
    public final void onCustomerInfoResult(String message, boolean success) { }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One OtpManager is kept per fragment instance, even when the view is recreated.
        if (otpHelper == null) {
            otpHelper = new OtpManager(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getArguments() != null) {
            isDebitMode = getArguments().getBoolean("Falabellapay_Debit_Payment", false);
        }
        // The presenter is created once. Because the cached form is cleared only on that first
        // start, a form row kept across a stop and start survives.
        if (presenter == null) {
            presenter = new CheckoutPaymentManager(this, getContext());
            StoreSessionCache.getInstance().storeFormModel = null;

        }
        clearScreenLoader();
        // The card list is requested again on every start, each time in the current mode.
        presenter.setCreditCardListPayment(isDebitMode);
    }
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The saved state lets populateCards restore the scroll position after the list is
        // rebuilt.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            listState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
        EventBus.getDefault().unregister(this);
    }
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = getView().findViewById(R.id.rvCreditCardList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public final void onPaymentResult(String message, boolean success) {
        if (success) {
            // On success the rows are built from the presenter's order model.
            populateCards(this.presenter != null ? this.presenter.getOrderModel() : null);
        } else {
            setLoaderVisible(false);
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    /**
     * Worked order: in credit mode with two saved cards the rows are [header, card, card,
     * AddCreditCardItem], followed by the cached form if one exists. In debit mode with one card
     * they are [banner, card, AddDebitCardItem, OrderLabelModel].
     */
    public final void populateCards(final OrderModel model) {
        final OrderInformationModel orderInformationModel = model.getOrderInformation();
        savedCardsList = new ResponseModelWrapper(orderInformationModel.getSavedCards());
        hasSavedCards = orderInformationModel.getSavedCards().size() > 0;
        // These gateways feed PaymentMethodsList, which supplies the labels and the debit check
        // used later by the add-card flows.
        final HashMap gateways = CheckoutOrderData.availablePaymentMethods(orderInformationModel);
        paymentMethods = new PaymentMethodsList(gateways);
        isDebitPaymentAvailable(paymentMethods);
        items = new ArrayList<>();
        if (hasSavedCards && !isDebitMode) {
            items.add(getString(R.string.label_paymentMethodCreditCard));
        }
        // The casts assume the map was filled by onOrderResult; a value of another type
        // would throw ClassCastException.
        if (StoreSessionCache.getInstance().regionMap != null && StoreSessionCache.getInstance().regionMap.get("tokenId") != null) {
            // Restores the previous choice, so the adapter can highlight the card chosen in
            // onOrderResult.
            selectedTokenId = (Integer) StoreSessionCache.getInstance().regionMap.get("tokenId");
        }
        if (StoreSessionCache.getInstance().regionMap != null && StoreSessionCache.getInstance().regionMap.get("cardExtraData") != null) {
            selectedCard = (StoredCard) StoreSessionCache.getInstance().regionMap.get("cardExtraData");
        }
        if (isDebitMode) {
            items.add(InfoBannerType.WEBPAY_BANNER);
        }
        if (savedCardsList != null && this.savedCardsList.getResponseModelList() != null) {
            for (StoredCardResponse cardModel : savedCardsList.getResponseModelList()) {
                // Each card starts with a null second argument. Its installment options are
                // attached only after selection, in onOrderResult.
                items.add(new StoredCard(cardModel, null));
            }
        }
        if (isDebitMode) {
            items.add(new AddDebitCardItem(false, "Falabellapay_Debit_Payment", getString(R.string.label_add_debit_card), false));
            items.add(new OrderLabelModel(getString(R.string.label_sectionPaymentAddDebitCard)));
        } else  {
            items.add(new AddCreditCardItem(false, "Falabellapay_Credit_Payment", getString(R.string.label_addNewCard), false));
        }
        // A cached add-card form always goes last.
        if (StoreSessionCache.getInstance().storeFormModel != null) {
            items.add(StoreSessionCache.getInstance().storeFormModel);
        }
        if (getView() != null) {
            Toolbar toolbar = getView().findViewById(R.id.toolbar);
            toolbar.setTitle(getString(isDebitMode ? R.string.label_myDebitCards : R.string.label_creditCards));
            toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 16));
        }
        // Each rebuild installs a fresh layout manager and adapter, so the scroll state must be
        // restored after setAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        cardsAdapter = new PaymentMethodAdapter(items, this, selectedTokenId);
        recyclerView.setAdapter(cardsAdapter);
        AppUtils2.restoreScrollState(recyclerView, listState);
        setLoaderVisible(false);
        setLoaderVisible(false);

    }

    /**
     * Returns whether the first entry whose key is the debit key is allowed. It returns false when
     * no entry has that key or the list is empty.
     */
    public static boolean isDebitPaymentAvailable(final PaymentMethodsList paymentMethodsList) {
        boolean isActive = false;
        for (int i = 0; i < paymentMethodsList.size(); i++) {
            final String label = paymentMethodsList.getPaymentKey(i);
            if (label.equals("Falabellapay_Debit_Payment")) {
                isActive = paymentMethodsList.isAllowed(i);
                break;
            }
        }
        return isActive;
    }

    /**
     * Adds the title and image to the caller's bundle, so the bundle passed in is changed. The
     * dialog reports back through navigationListener.
     */
    public final void showAddCardForm(final Bundle bundle, final String paymentKey) {
        bundle.putString("title", paymentMethods.getLabelByKey("CreditCard"));
        bundle.putInt("imageResource", PaymentImages.forKey("CreditCard").getPaymentModalImage());
        final PaymentMethodFragment fragment = new PaymentMethodFragment();
        fragment.setArguments(bundle);
        fragment.navigationListener = this;
        fragment.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public final void openAddCreditCard() {
        // An enabled CreditCard form counts as a first purchase. OTP is needed when CreditCard is
        // in otpNeeded or it is a first purchase.
        final boolean isFirstPurchase = AppUtils2.isFormEnabled("CreditCard");
        final boolean otpRequired = PaymentMethodNames.otpNeeded.contains("CreditCard") || isFirstPurchase;
        Bundle bundle = BundleFactory.create("paymentKey", "CreditCard");
        bundle.putString("title", paymentMethods.getLabelByKey("CreditCard"));

        if (otpRequired) {
            // On the OTP route the bundle built above goes unused: onOtpResult builds its own
            // bundle when the check passes.
            otpHelper.isRequiered(OtpOptions.ADD_CREDIT_CARD);
        } else {
            showAddCardForm(bundle, "CreditCard");
        }

    }
    @Override
    public final void onObjectReceived(Object data) {
    }
}
