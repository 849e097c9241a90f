/*
 * Runs the checkout screen, from loading the order to placing it and showing the result. When the
 * view is created for a logged-in customer, the order, rewards and payment-plan managers are built
 * and data loading starts. Their callbacks mostly end in refreshCheckout, which applies the order
 * model and then, through requestPaymentPlanEstimate, reaches onNumberChanged. onNumberChanged
 * rebuilds checkoutItems (shipping, payment, invoice, package, coupon and banner rows) and binds
 * them to a CheckoutItemsAdapter and the totals bar. A purchase tap goes through onClick and
 * validateAndSubmit to either the PayPal billing-agreement path or placeOrder, and
 * onPlaceOrderResponse opens a redirect, the success page or an error. State is shared through the
 * StoreSessionCache singleton (regionMap, extras, tokenType, lastMessage) and EventBus events,
 * while statusMessage and snackbarType hold one pending message that onNumberChanged shows and
 * then resets.
 */
package com.galnevik.android.fragments.checkout;

import android.animation.Animator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galnevik.android.R;
import com.galnevik.android.model.checkout.CheckoutOrderData;
import com.galnevik.android.model.checkout.CheckoutOrderManager;
import com.galnevik.android.model.checkout.PartnershipCode;
import com.galnevik.android.model.checkout.RewardsPointsManager;
import com.galnevik.android.model.checkout.TextHolder;
import com.galnevik.android.model.customer.BillingAgreementConfirmRequestModel;
import com.galnevik.android.model.customer.CmrPointsCheckout;
import com.galnevik.android.model.customer.CreateBillingAgreementRequestModel;
import com.galnevik.android.model.customer.BillingAgreementLinks;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.CustomerLoyalty;
import com.galnevik.android.model.customer.CustomerProfile;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.model.customer.Link;
import com.galnevik.android.model.customer.BillingAgreementResponseModel;
import com.galnevik.android.model.customer.PaypalAccount;
import com.galnevik.android.model.customer.ProfileCompletionHelper;
import com.galnevik.android.model.customer.otp.OtpManager;
import com.galnevik.android.model.customer.otp.OtpOptions;
import com.galnevik.android.model.entities.ProductDetailModel;
import com.galnevik.android.model.entities.ResponseModelWrapper;
import com.galnevik.android.model.order.CouponResponseModel;
import com.galnevik.android.model.order.InstallmentOptionModel;
import com.galnevik.android.model.order.LoyaltyPoints;
import com.galnevik.android.model.order.OrderInformationModel;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.OrderPackageModel;
import com.galnevik.android.model.order.CheckoutPackageModel;
import com.galnevik.android.model.order.PaymentMethodResponseModel;
import com.galnevik.android.model.order.PaymentMethodsList;
import com.galnevik.android.model.order.PaymentPlanConfirmRequestModel;
import com.galnevik.android.model.order.PlaceOrderAddressModel;
import com.galnevik.android.model.order.PlaceOrderRequestModel;
import com.galnevik.android.model.order.PlaceOrderResponseModel;
import com.galnevik.android.model.order.ProductOrderItemModel;
import com.galnevik.android.model.order.ProductPackageModel;
import com.galnevik.android.model.order.ShippingQuote;
import com.galnevik.android.model.paymentPlan.PaymentPlanModel;
import com.galnevik.android.model.realm.UserPreference;
import com.galnevik.android.model.realm.UserPreferenceStore;
import com.galnevik.android.model.store.StoreModel;
import com.galnevik.android.model.store.form.FormValidator;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.EditAddressFragment;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddInvoiceDataFragment;
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin;
import com.galnevik.android.utils.GalnevikApplication;
import com.galnevik.android.views.BaseActivity;

import app.checkout3.BankRewardsModel;
import app.checkout3.BankRewardsStatus;
import receiver.OrderReceiverType;

import app.action.AnalyticsTracker;
import app.action.CheckoutEvent;
import app.action.CheckoutEventData;
import events.PageLoadingState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TreeMap;

import lib.android.paypal.com.magnessdk.InvalidInputException;
import lib.android.paypal.com.magnessdk.MagnesResult;
import lib.android.paypal.com.magnessdk.MagnesSDK;

import viewmodels.CouponRefreshTask;
import app.cache.CouponApplier;
import viewmodels.ShippingRefreshTask;
import app.cache.OrderReceiverHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.di.AppUtils;
import app.di.AppUtils2;
import utils.CheckoutTotalsHelper;
import app.di.CreditCardPaymentHelper;
import app.di.SpinnerCallback;
import app.di.StoreSessionCache;

import retrofit2.Response;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.config.CountryInfo;
import app.config.PaymentMethodNames;

import app.adapters2.CheckoutItemsAdapter;

import app.events.AddressUpdatedEvent;
import app.action.LoginEvent;
import app.events.PayPalPayerEvent;
import app.events.PaymentUpdateEvent;
import app.events.TextSourceEvent;

import listeners.CheckoutListener;
import app.contracts.CheckoutMainView;
import interfaces.CheckoutViewModel;
import listeners.CouponListener;
import callbacks.ProductListener;

import app.ui.enums.InfoBannerType;
import app.ui.enums.PurchaseEvent;
import app.ui.enums.ScreenName;
import app.ui.enums.SnackbarType;

import contracts.CheckoutContract;

import fragment.BaseHiltFragment;

import callbacks.AccountListener;
import callbacks.FlagListener;
import callbacks.ObjectListener;
import callbacks.ResultBinder;
import callbacks.VoidListener;

import app.checkout.dialogs.CheckoutPaymentFragment;
import checkout.CheckoutResultListener;
import checkout.CheckoutSwitchMaps;
import app.checkout.dialogs.UndeliverableItemsFragment;


import app.form.FormDataCallback;
import app.form.ServiceError;

import otp.OtpViewModelInterface;

import order.OrderReceiverDataModel;

import app.model.pickup.PickupStoreModel;

import cartmodels.ImportedItemData;

import partnership.PartnershipOrderResponse;

import rewards.model.PaymentCard;

import app.payment.model.StoredCard;
import app.payment.model.StoredCardResponse;

import maps.MapFactory;

import bundles.BundleFactory;

import dialogs.DialogHelper;

import session.SessionTimer;

import paypal.PayPalRedirectEvent;
import payments.PaymentResultEvent;
import payment.CardSelector;
import app.checkout.status.ResultStatus;
import com.galnevik.android.model.checkout.CheckoutNavigation;

import app.modal.FragmentClickListener;

import ui.ActivityController;

import address.EditAddressDialogFactory;


/**
 * Checkout screen: shipping, payment, invoice and package sections plus order placement.
 */
public class CheckoutMainFragment extends BaseHiltFragment
        implements View.OnClickListener,
        VoidListener,
        CheckoutListener,
        ProductListener,
        SpinnerCallback,
        ObjectListener,
        CheckoutMainView,
        CouponListener,
        FlagListener,
        FormDataCallback,
        Animator.AnimatorListener,
        CheckoutViewModel,
        CheckoutContract,
        ResultBinder,
        AccountListener,
        OtpViewModelInterface,
        CardSelector {

    public static final int INITIAL_STATE = 0;
    /**
     * Totals bar at the bottom of the screen. showLoading makes it unclickable and hides its first
     * total, and it performs a click on it when its tag equals 1. hideLoading restores both.
     */
    public LinearLayout mainTotalLayout;
    /**
     * Loading animation over the totals bar. This fragment is its animator listener, and
     * onAnimationRepeat hides the loader on the first repeat after loadingInProgress turns false.
     */
    public LottieAnimationView loadingAnimation;
    public RelativeLayout loginButtonLayout;
    /**
     * Of these two layouts, updateActionButtons shows the disabled one and hides the enabled one
     * unless both the requested state and hasValidShipping allow purchase.
     */
    public RelativeLayout disabledButtonLayout;
    public RelativeLayout enabledButtonLayout;
    /**
     * Purchase button handled by onClick. onNumberChanged enables it once rows are bound, and
     * order responses set its enabled state to orderPresenter.isProcessingBuy().
     */
    public Button endPurchaseButton;
    /**
     * Created in onViewCreated over rootView. onNumberChanged and the bank-rewards callbacks
     * rebind it with the current order information.
     */
    public CheckoutTotalsHelper totalsView;
    /**
     * Created only on the first onOrderLoaded. Creating it also marks a PayPal billing agreement
     * as pending, and it is reused to request the customer profile on every later load.
     */
    public ActivityController paymentPresenter;
    /**
     * Reset to null at the start of each validateAndSubmit and passed into the
     * PlaceOrderRequestModel. Null means no billing address is sent.
     */
    public PlaceOrderAddressModel billingAddressModel;
    /**
     * After validateAndSubmit this holds the same map object as StoreSessionCache.regionMap. The
     * billing names added here and the cardExtraData entry removed in placeOrder therefore also
     * change the cached payment data.
     */
    public HashMap paymentData;
    /**
     * Rebuilt from the order's available methods each time applyOrderModel runs. When it holds
     * exactly one gateway method and no card is saved, openPaymentMethods skips the list screen.
     */
    public PaymentMethodsList paymentMethods;
    public RecyclerView checkoutRecyclerView;
    /**
     * Null means the next onNumberChanged must create a new adapter. clearCheckoutItems,
     * openOrderConfirmation and the success-page path all set it to null so stale rows are never
     * rebound.
     */
    public CheckoutItemsAdapter checkoutAdapter;
    /**
     * Filled by saveScrollState before the screen is left or rows are changed. It is restored
     * after each rebind in onNumberChanged, so the list returns to the same position.
     */
    public Parcelable recyclerViewState;
    /**
     * Last address chosen through updateShippingAddress. It is handed to the undeliverable-items
     * dialog as its customer.
     */
    public CustomerAddressModel selectedAddress;
    public EditAddressFragment addressFragment;
    /**
     * Pending snackbar text. onNumberChanged shows it once and then empties it, so callbacks that
     * refresh the checkout set it first and let the rebuild display it.
     */
    public String statusMessage;
    /**
     * Key under which the doNotInvoice preference is read and saved in UserPreferenceStore. It is
     * set from the current customer in onViewCreated.
     */
    public String customerId;
    /**
     * Position of the shipping or pickup row. onNumberChanged sets it from the freshly emptied
     * list, so it is always 0. The payment row sits at shippingIndex + 1, which
     * onPaymentMethodChanged relies on when it swaps that row.
     */
    public int shippingIndex;
    /**
     * Wrapper around the order's saved cards, rebuilt in applyOrderModel. It is only put in the
     * payment-methods bundle when hasSomeCardPayment is true.
     */
    public ResponseModelWrapper savedCardsPresenter;
    /**
     * Card row currently selected for payment. It is taken from regionMap's cardExtraData entry
     * or, in loadSavedCards, from the first saved card, and it carries installments and
     * bank-rewards state for its row.
     */
    public StoredCard savedCardModel;
    /**
     * Stored card taken out of paymentData in placeOrder just before that key is removed. It is
     * passed to the order-error handling in onPlaceOrderResponse.
     */
    public StoredCard cardExtraData;
    /**
     * PayPal row model with installment options and payer names. It is rebuilt during each rebuild
     * and in applyOrderModel, and set to null after every place-order response.
     */
    public PaypalAccount installmentOptionsModel;
    /**
     * The three payer fields come from PayPalPayerEvent in paypalInfo. A non-null last name is
     * what makes onNumberChanged show the payer's PayPal row instead of the plain method row.
     */
    public String paypalFirstName;
    public String paypalLastName;
    public String paypalEmail;
    /**
     * True from the first onOrderLoaded until the purchase tap. While true,
     * handlePayPalBillingAgreement only forwards the payer's details from an existing agreement
     * and does not place the order.
     */
    public boolean isPayPalBillingAgreementPending;
    /**
     * Records which OTP action the open code sheet will complete. onOtpResult sets it when it
     * shows the sheet, or updates it when a sheet is already open.
     */
    public OtpOptions otpOrigin;
    public RewardsPointsManager rewardsPresenter;
    /**
     * Observed from onViewCreated. placeOrder reads its current value to decide whether receiver
     * values are sent.
     */
    public LiveData orderReceiverLiveData;
    public CheckoutOrderManager orderPresenter;
    public OrderReceiverHolder shippingPresenter;
    public PaymentPlanModel paymentPlanPresenter;
    /**
     * Observed from onViewCreated. When it has no value, onViewCreated seeds it with the coupon
     * already on the order before observing starts.
     */
    public LiveData couponLiveData;
    public OtpManager otpPresenter;
    public CouponApplier couponPresenter;
    public View rootView;
    /**
     * Card BIN data handed to each stored card row for bank rewards and copied to
     * AppUtils2.cardBinList before the payment-methods screen opens.
     */
    public List binList;
    /**
     * Shared by the not-logged-in state and showConnectionError. Both reuse the same empty-state
     * image, title and description views.
     */
    public RelativeLayout notLoggedLayout;
    /**
     * Shadow overlay: showLoading makes it visible and hideLoading hides it again.
     */
    public View loadingOverlay;
    /**
     * Replaced with a new map at every validateAndSubmit, so parameters never carry over from an
     * earlier attempt. placeOrder then merges the session extras into it and renames dniRuc.
     */
    public HashMap checkoutParams = new HashMap<>();
    /**
     * Mixed-type rows for the adapter: address, payment, invoice, package, coupon and banner
     * models. An empty list is the signal that onNumberChanged must rebuild every row.
     */
    public ArrayList checkoutItems = new ArrayList<>();
    /**
     * Type of the pending statusMessage. It is reset to SNACKBAR_SUCCESS after the message is
     * shown.
     */
    public SnackbarType snackbarType = SnackbarType.SNACKBAR_SUCCESS;
    /**
     * Counts how many times the undeliverable-items dialog has been opened. The dialog receives it
     * as failureCount.
     */
    public int undeliverableCount = 0;
    /**
     * Makes onViewCreated launch the login screen automatically at most once per fragment
     * instance.
     */
    public boolean showLoginTabs = true;
    /**
     * While true, onNumberChanged leaves the loader visible after binding. paymentEventReceived
     * sets it for the finishing step, and saving an address, invoice or payment method clears it.
     */
    public boolean isFalabellaCreditPending = false;
    /**
     * Set once an order is finished. The next onViewCreated then opens tab 0 and skips all
     * checkout setup.
     */
    public boolean returningFromPayment = false;
    /**
     * Starts from the order's flag. It stays true only when the device passes one of the two
     * services checks and every package offers a "store" shipping quote.
     */
    public boolean storePickupEnabled = false;
    /**
     * When true, the next onViewCreated starts a full load from invoice data. When false, it
     * rebuilds from the order model already held. Login and payment-update events set it back to
     * true.
     */
    public boolean needsLoginRefresh = true;
    /**
     * One-shot flag set when the success page opens from a payment event. The next onViewCreated
     * clears it and returns right after EventBus registration.
     */
    public boolean skipViewSetup = false;
    /**
     * Set by showLoading and cleared when loading ends. onAnimationRepeat only hides the loader
     * once this is false.
     */
    public boolean loadingInProgress = false;
    /**
     * Limits the payment-restriction CMS modal to one showing per fragment instance.
     */
    public boolean showCmsPopup = true;
    /**
     * The two flags below are copied from CheckoutOrderData in applyOrderModel and passed to the
     * payment-methods screen.
     */
    public boolean hasSomeCardPayment = false;
    public boolean hasFPayPayment = false;
    /**
     * Recomputed in every validateAndSubmit. It is true when either the payment data or the order
     * uses a gateway method, and only then does placeOrder add the two card session ids to
     * metadata.
     */
    public boolean hasCardPayment = false;
    /**
     * While true, updateActionButtons disables purchase whatever state is requested. It is
     * recomputed after each saved address.
     */
    public boolean incompleteShippingAddress = false;
    /**
     * Passed to the edit-address dialog opened by the ADD_ADDRESS OTP result and cleared right
     * after, so only the first dialog is forced.
     */
    public boolean forcedAddressUpdate = false;
    /**
     * False when the view is recreated without a login refresh. requestPaymentPlanEstimate then
     * skips the remote estimate and rebuilds directly.
     */
    public boolean shouldEstimatePaymentPlan = true;
    /**
     * Set when a selected PayPal installment is added to paymentData. It makes placeOrder add the
     * client metadata id and the installment terms, and it is reset after every place-order
     * response.
     */
    public boolean hasPaypalInstallments = false;
    /**
     * Set by cancelled or failed payment events so the next purchase tap goes through
     * finishPaypalExpressCheckout. onViewCreated clears it if the order's method is no longer
     * express checkout.
     */
    public boolean isPaypalExpress = false;
    /**
     * Request and response delivered by the last PaymentResultEvent, reused when the
     * express-checkout redirect is reopened.
     */
    public PlaceOrderRequestModel placeOrderModel = null;
    public PlaceOrderResponseModel placeOrderResponse = null;
    /**
     * Customer profile from onNationalRegistrationResult. Its national registration number is
     * passed to the payment-methods screen, with an empty value when it is null.
     */
    public CustomerProfile taxInfo = null;
    /**
     * Grand total recorded by the last placeOrder. finishPaypalExpressCheckout compares it with
     * the current total to decide whether to resubmit.
     */
    public Double grandTotal = 0.0;
    public Double grandTotalInAnotherCurrency = 0.0;
    /**
     * Set after the first full bind. onViewCreated uses it to enable the purchase button again
     * when no purchase is in progress.
     */
    public boolean checkoutLoaded = false;
    /**
     * Cleared when delivery is impossible, meaning an invalid address and no pickup stores. While
     * false, updateActionButtons keeps the disabled layout visible.
     */
    public boolean hasValidShipping = true;
    /**
     * Set when a PayPal redirect event arrives. The next onOrderLoaded uses it to swap the payment
     * row for a PaypalAccount row with installments.
     */
    public boolean isRedirectPending = false;
    /**
     * These two flags make the shipping-option analytics for national and international packages
     * fire only on the first rebuild that lists them.
     */
    public boolean nationalPackagesPending = true;
    public boolean internationalPackagesPending = true;
    /**
     * Set when a PayPal payment without an agreement is switched to CreditCard.
     * handleInstallmentsResult then clears the payment data, warns the customer and resets it.
     */
    public boolean paypalAgreementAdded = false;
    /**
     * Last bank-rewards state given to the stored card row by onRewardsBalanceLoaded.
     */
    public BankRewardsStatus bankRewardsStatus = BankRewardsStatus.REQUEST_BANK_REWARDS;

    public CheckoutMainFragment() {
        super(3);
    }

    /**
     * Result of the rewards-balance request started from onObjectReceived. On success the rewards
     * manager's order model replaces the checkout's and the stored card row is updated in place
     * through notifyItemChanged, without rebuilding the list. This requires a stored card row to
     * be present in checkoutItems, because the cast and get use the position the order manager
     * reports.
     */
    @Override
    public final void onRewardsBalanceResult(String message, boolean success) {
        // Network callbacks can arrive after the fragment has left the screen. These guards drop
        // them before any view or activity is touched.
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).dismissProgressDialog();
        hideLoading();
        if (success) {
            orderPresenter.setOrderModel(rewardsPresenter.getOrderModel());
            if (savedCardModel != null) {
                // With reward points on the order, the row is marked as using them and shows the
                // balance amount. Otherwise the saved card only records the order's reward points,
                // which may be null.
                if (getOrderResponse().getOrderInformation() != null && getOrderResponse().getOrderInformation().getRewardPoints() != null) {
                    int position = orderPresenter.getStoredCardsCheckoutPresenterModelPosition(checkoutItems);
                    StoredCard storedCard = (StoredCard) checkoutItems.get(position);
                    storedCard.setBankRewardsStatus(BankRewardsStatus.USED_BANK_REWARDS);
                    storedCard.setBalancePointAmount(rewardsPresenter.getRewardsBalanceResponseModel().getBalancePointsAmount());
                    checkoutAdapter.notifyItemChanged(position, storedCard);
                    totalsView.bind(getOrderResponse().getOrderInformation());
                } else {
                    savedCardModel.setRewardsBalanceResponseModel(getOrderResponse().getOrderInformation() == null
                            ? null : getOrderResponse().getOrderInformation().getRewardPoints());
                }
            }
        } else {
            // On failure the message is kept in statusMessage and shown as an error snackbar by
            // onNumberChanged after the refresh.
            statusMessage = message;
            snackbarType = SnackbarType.SNACKBAR_ERROR;
            clearScreenLoader();
            refreshCheckout();
        }
    }

    /**
     * Handles the result of creating a PayPal billing agreement. The approval link is chosen from
     * the agreement's links and opened in a custom tab. A failed call, a missing response model
     * and a missing approval link all show the same message as an error snackbar.
     */
    public final void onBillingAgreementCreated(String message, boolean success) {
        if (success) {
            BillingAgreementLinks billingAgreementResponseModel = orderPresenter.getCreateBillingAgreementResponseModel();
            if (billingAgreementResponseModel != null) {
                Link link = orderPresenter.getApprovalLink(billingAgreementResponseModel.getLinks());
                if (link != null) {
                    setLoaderVisible(false);
                    String paypalLink = link.getHref();
                    AppUtils2.openUrlInCustomTab(getContext(), -1, paypalLink);
                } else {
                    showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
                }
            } else {
                showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            }
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    /**
     * Only the first ServiceError is shown, and a null message is shown as empty text. Hiding the
     * loader comes first so it also happens when the list is empty.
     */
    @Override
    public final void onListLoaded(ArrayList errors) {
        setLoaderVisible(false);
        if (errors.size() > 0) {
            String message = ((ServiceError) errors.get(0)).message;
            showSnackbar(message == null ? "" : message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    /**
     * Every exception shows the same invalid-card message, whatever its type or text.
     */
    @Override
    public final void onError(Exception e) {
        setLoaderVisible(false);
        showSnackbar(getString(R.string.label_invalidCardNumberTie), SnackbarType.SNACKBAR_ERROR, false);
        e.getLocalizedMessage();
    }

    /**
     * A successful change refreshes the whole checkout, which rebuilds the rows. A failure only
     * hides the loader and shows the message.
     */
    @Override
    public final void onFlagChanged(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;
        if (success) {
            refreshCheckout();
        } else {
            setLoaderVisible(false);
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    /**
     * A successful coupon call refreshes the checkout and, when the order now carries a coupon,
     * confirms it and passes its code to couponPresenter so the coupon form matches the order.
     */
    public final void onCouponResult(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;

        if (success) {
            refreshCheckout();
            if (getOrderResponse().getOrderInformation().getCoupon() != null) {
                showSnackbar(getString(R.string.label_successCouponDesc), SnackbarType.SNACKBAR_SUCCESS, false);
                couponPresenter.applyCoupon(getOrderResponse().getOrderInformation().getCoupon().getCode());
            }
        } else {
            setLoaderVisible(false);
            hideLoading();
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            // A refused code is no selected coupon: the coupon form stays ready to apply one.
            couponPresenter.clear();
        }
    }

    /**
     * Drops the adapter and empties the item list so the next onNumberChanged rebuilds every
     * row; productOnly has no effect here.
     */
    public final void clearCheckoutItems(boolean productOnly) {
        try {
            // Setting the adapter to null makes onNumberChanged create a new adapter instead of
            // reusing one bound to stale rows.
            checkoutAdapter = null;
            ArrayList items = checkoutItems;
            if (items != null) {
                items.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and sends the place-order request. The payment map comes from validateAndSubmit or
     * handlePayPalBillingAgreement, checkoutParams gets the session extras, and metadata gets the
     * session ids. When reward points are present, the total is split between points and money
     * before the request is sent.
     */
    public final void placeOrder() {
        if (paymentData != null) {
            // The stored card object is kept in a field for error handling and then removed, so
            // the payment data sent with the order no longer holds it.
            if (paymentData.get("cardExtraData") != null && paymentData.get("cardExtraData") instanceof StoredCard) {
                cardExtraData = (StoredCard) paymentData.get("cardExtraData");
            }
            paymentData.remove("cardExtraData");
        }

        Objects.toString(StoreSessionCache.getInstance().extras);
        // Extras such as the invoiceAddressId written by saveInvoiceAddress are copied into the
        // request parameters. Keys already in checkoutParams are overwritten.
        if (StoreSessionCache.getInstance().extras.size() > 0) {
            checkoutParams.putAll(StoreSessionCache.getInstance().extras);
        }

        // The document number is sent under nationalRegistrationNumber. Its value goes through
        // stringOrEmpty before the old dniRuc key is dropped.
        if (checkoutParams.get("dniRuc") != null) {
            checkoutParams.put("nationalRegistrationNumber", AppUtils.stringOrEmpty(checkoutParams.get("dniRuc")));
            checkoutParams.remove("dniRuc");
        }
        // The first session id is added unless the order manager excludes it. Two more are added
        // only for card payments and only when not empty, and PayPal installments add the client
        // metadata id collected in onViewCreated.
        HashMap<String, Object> metadata = new HashMap<>();
        if (!orderPresenter.kountMustBeExcluded()) {
            metadata.put("kount", orderPresenter.getKountSessionId());
        }
        if (hasCardPayment) {
            if (!orderPresenter.getFingerprintSessionId().isEmpty()) {
                metadata.put("cybersource", orderPresenter.getFingerprintSessionId());
            }
            if (!orderPresenter.getSignifydFingerprintSessionId().isEmpty()) {
                metadata.put("signifyd", orderPresenter.getSignifydFingerprintSessionId());
            }
        }
        if (hasPaypalInstallments) {
            metadata.put("magnes", StoreSessionCache.getInstance().tokenType);
        }

        // Receiver values are only sent when another person receives the order
        Map receiverValues = Collections.emptyMap();
        OrderReceiverDataModel receiverData = (OrderReceiverDataModel) orderReceiverLiveData.getValue();
        if (receiverData != null) {
            OrderReceiverType otherReceiver = OrderReceiverType.OTHER;
            if (receiverData.getSelectedValue() == otherReceiver) {
                receiverValues = receiverData.getValues();
            }
        }

        PlaceOrderRequestModel placeOrderRequestModel = new PlaceOrderRequestModel(
                StoreSessionCache.getInstance().getOrderModel().getOrderModel(),
                billingAddressModel,
                paymentData,
                checkoutParams,
                metadata,
                receiverValues);

        // The cast relies on handlePayPalBillingAgreement having put the paypalInstallment map
        // into paymentData before it set hasPaypalInstallments. The terms are taken from the
        // request's installments.
        if (hasPaypalInstallments) {
            ((Map) placeOrderRequestModel.getPaymentData().get("paypalInstallment")).put("terms", placeOrderRequestModel.getInstallments());
            placeOrderRequestModel.setPaypalBillingAgreementEnabled(StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getPaypalBillingAgreementEnabled());
        }

        // Remembered for finishPaypalExpressCheckout, which resubmits when the order total later
        // differs from this value.
        grandTotal = getOrderResponse().getOrderInformation().getGrandTotal();
        grandTotalInAnotherCurrency = getOrderResponse() != null && getOrderResponse().getOrderInformation() != null
                ? getOrderResponse().getOrderInformation().getGrandTotalInAnotherCurrency() : Double.valueOf(0.0);

        // The subscription-acceptance flag comes from the points checkout model's benefit flag and
        // defaults to FALSE when that model is missing.
        if (orderPresenter.getCmrPointsCheckoutModel() != null) {
            placeOrderRequestModel.setAcceptedCmrPointsSubscription(orderPresenter.getCmrPointsCheckoutModel().getCmrPointsBenefit());
        } else {
            placeOrderRequestModel.setAcceptedCmrPointsSubscription(Boolean.FALSE);
        }

        // Example: a total of 50000 against a balance of 20000 sets grandTotalUsingPoints to
        // 30000. A total of 15000 against the same balance sets usedMoney to 15000. longValue
        // drops any fraction, so 149.99 counts as 149.
        if (placeOrderRequestModel.getOrderModel() != null && placeOrderRequestModel.getOrderModel().getOrderInformation() != null
                && placeOrderRequestModel.getOrderModel().getOrderInformation().getRewardPoints() != null) {
            Long balanceMoney = placeOrderRequestModel.getOrderModel().getOrderInformation().getRewardPoints().getBalanceMoney();
            Long total = placeOrderRequestModel.getGrandTotal().longValue();

            if (total > balanceMoney) {
                Long grandTotalUsingPoints = total - balanceMoney;
                placeOrderRequestModel.getOrderModel().getOrderInformation().getRewardPoints().setGrandTotalUsingPoints(grandTotalUsingPoints);
            } else {
                placeOrderRequestModel.getOrderModel().getOrderInformation().getRewardPoints().setUsedMoney(total);
            }
        }

        orderPresenter.placeOrderCall(placeOrderRequestModel);
    }

    /**
     * Chooses between three PayPal paths. While an agreement lookup is pending, it forwards the
     * payer's details. With an enabled and visible agreement, it places the order with any
     * selected installment. Otherwise it requests a new agreement using the client metadata id.
     * When the argument is false and the payment is PayPal, it switches the payment to CreditCard
     * instead.
     */
    public final void handlePayPalBillingAgreement(boolean isAgreementPayPal) {
        if (isAgreementPayPal) {
            BillingAgreementResponseModel billingAgreementModel = orderPresenter.getPayPalBillingAgreementModel();

            // The payer event is posted sticky and this fragment subscribes to it in paypalInfo,
            // which fills the payer name and email fields used by the PayPal row.
            if (isPayPalBillingAgreementPending) {
                if (billingAgreementModel != null && billingAgreementModel.getAdditionalInformation() != null) {
                    isPayPalBillingAgreementPending = false;
                    EventBus.getDefault().postSticky(new PayPalPayerEvent(
                            billingAgreementModel.getAdditionalInformation().getEmail(),
                            billingAgreementModel.getAdditionalInformation().getFirstName(),
                            billingAgreementModel.getAdditionalInformation().getLastName()));
                }
            } else if (billingAgreementModel != null && billingAgreementModel.getEnabled() && billingAgreementModel.getVisible()) {
                List<InstallmentOptionModel> installmentOptions = getOrderResponse().getOrderInformation().getInstallmentOptions();
                InstallmentOptionModel selectedInstallment = null;

                // The first option flagged as selected wins. Without options, or with none
                // selected, the order is placed without installment data.
                if (installmentOptions != null && installmentOptions.size() > 0) {
                    for (InstallmentOptionModel option : installmentOptions) {
                        if (option.getSelected()) {
                            selectedInstallment = option;
                            break;
                        }
                    }
                }

                // Runs only when an installment option is selected.
                if (selectedInstallment != null) {
                    // Produces paymentData.paypalInstallment = {monthlyPayment: {currencyCode,
                    // value}} with the store's currency code and the option's amount. placeOrder
                    // later adds the terms to this same map.
                    HashMap paypalInstallments = new HashMap<>();
                    HashMap monthlyPayment = new HashMap<>();
                    monthlyPayment.put("currencyCode", StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getCurrencyFormats().getCode());
                    monthlyPayment.put("value", selectedInstallment.getAmount());
                    paypalInstallments.put("monthlyPayment", monthlyPayment);
                    paymentData.put("paypalInstallment", paypalInstallments);
                    hasPaypalInstallments = true;
                }

                placeOrder();
            } else {
                isPayPalBillingAgreementPending = false;
                // No usable agreement exists yet, so a new one is requested for the
                // Paypal_Rest_Api method, carrying the client metadata id from
                // StoreSessionCache.tokenType.
                CreateBillingAgreementRequestModel createBillingAgreementRequestModel = new CreateBillingAgreementRequestModel("Paypal_Rest_Api", StoreSessionCache.getInstance().tokenType);
                orderPresenter.createPayPalBillingAgreement(createBillingAgreementRequestModel);
            }
        } else if (isPayPalPayment()) {
            // Setting paypalAgreementAdded makes the next successful handleInstallmentsResult
            // clear the payment data and show the no-billing-agreement warning.
            StoredCardResponse storedCardResponseModel = new StoredCardResponse();
            storedCardResponseModel.setPaymentMethod("CreditCard");
            showLoading();
            orderPresenter.setCreditCardPayment(storedCardResponseModel);
            paypalAgreementAdded = true;
        }
    }

    /**
     * The scroll position is saved before the invoice sheet opens. The add_invoice_listener result
     * listener is tied to the view lifecycle, so it is dropped with the view.
     */
    public final void openAddInvoice() {
        saveScrollState();
        if (getActivity() != null) {
            new AddInvoiceDataFragment().show(getChildFragmentManager(), "AddInvoice");
            getParentFragmentManager().setFragmentResultListener("add_invoice_listener", getViewLifecycleOwner(), new CheckoutResultListener(this, 5));
        }
    }

    /**
     * Turns a card tokenization result into the session payment map. It combines the token, the
     * form's cvv and, when saving is requested, the holder, masked number, fingerprint and expiry.
     * The map replaces StoreSessionCache.regionMap entirely, and then the checkout is refreshed.
     */
    @Override
    public final void onMapLoaded(Map tokenData) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;
        FormValidator formModel = StoreSessionCache.getInstance().storeFormModel;
        Objects.toString(tokenData);
        HashMap cardData = MapFactory.singleEntry("cardToken", (String) tokenData.get("token_id"));
        cardData.put("cvv", formModel.getValueForField("cvv"));

        boolean saveCard;
        // Only the text "true" (in any letter case) enables saving. An empty or missing value and
        // any other text give false.
        if (formModel.getValueForField("saveCard") != null && !formModel.getValueForField("saveCard").isEmpty()) {
            saveCard = Boolean.valueOf(formModel.getValueForField("saveCard"));
        } else {
            saveCard = false;
        }
        cardData.put("saveCard", saveCard);
        if (saveCard) {
            cardData.put("holder", formModel.getValueForField("holder"));
            cardData.put("cardNumber", CheckoutOrderData.maskedCardNumber(tokenData));
            cardData.put("fingerprint", tokenData.get("fingerprint").toString());
            // Integer.parseInt throws NumberFormatException when the expiry field is not numeric,
            // so the form must provide digits here.
            cardData.put("expirationMonth", Integer.parseInt(formModel.getValueForField("expirationMonth")));
            cardData.put("expirationYear", Integer.parseInt(formModel.getValueForField("expirationYear")));
        }

        // The helper's fields are added last, so any key they share with the card data overwrites
        // it.
        cardData.putAll(CreditCardPaymentHelper.getCardPaymentFields());
        cardData.toString();
        StoreSessionCache.getInstance().regionMap = cardData;

        refreshCheckout();
    }

    /**
     * Ends the checkout after a successful order. The order model and adapter are cleared so that
     * coming back never shows the finished order, and returningFromPayment makes the next
     * onViewCreated open tab 0 instead.
     */
    public final void openOrderConfirmation(String message) {
        orderPresenter.setOrderModel(null);
        checkoutAdapter = null;
        returningFromPayment = true;
        if (getActivity() != null) {
            CheckoutNavigation.openSuccessPage((BaseActivity) getActivity(), orderPresenter.getPlaceOrderResponseModel(), true, message);
        }

        boolean processingBuy = orderPresenter.isProcessingBuy();
        endPurchaseButton.setEnabled(processingBuy);
        setLoaderVisible(false);
    }

    /**
     * Central rebuild of the checkout list; both parameters are ignored. When checkoutItems is
     * empty, the labelled block rebuilds every row, and a break inside it stops adding rows early.
     * Afterwards the adapter is bound, the pending message and totals are shown, and the purchase
     * button is enabled, whether or not a rebuild happened.
     */
    @Override
    public final void onNumberChanged(String ignoredMessage, boolean isDataReady) {
        itemsLoading:
        {
            // A non-empty list means rows are reused as they are and only rebinding happens.
            // Callers force a full rebuild through clearCheckoutItems.
            if (checkoutItems.size() == 0) {
                forcedAddressUpdate = false;
                incompleteShippingAddress = false;

                checkoutItems = new ArrayList<>();
                ArrayList<ProductOrderItemModel> undeliverables = new ArrayList<>();

                boolean hasPaymentMethods = orderPresenter.hasPaymentMethods();

                // Each undeliverable key is looked up in the order's items map, so the dialog
                // further down gets the full item models.
                if (getOrderResponse().getOrderInformation().getUndeliverables() != null && getOrderResponse().getOrderInformation().getUndeliverables().size() > 0) {
                    for (String orderItemKey : getOrderResponse().getOrderInformation().getUndeliverables()) {
                        undeliverables.add(getOrderResponse().getOrderInformation().getItems().get(orderItemKey));
                    }
                }

                shippingIndex = checkoutItems.size();

                // The pickup store row is used only when the session has a pickup store id and
                // that id is a key in the order's pickupStores. Otherwise the shipping address row
                // is added and checked for completeness, which can start the OTP-then-edit-address
                // flow.
                if (StoreSessionCache.getInstance().getOrderModel().getPickupStoreId() != null && getOrderResponse().getOrderInformation().getPickupStores() != null) {
                    String pickupStoreId = StoreSessionCache.getInstance().getOrderModel().getPickupStoreId().toString();
                    PickupStoreModel pickupStore = getOrderResponse().getOrderInformation().getPickupStores().get(pickupStoreId);

                    if (pickupStore != null) {
                        checkoutItems.add(pickupStore);
                    } else {
                        checkoutItems.add(getOrderResponse().getOrderInformation().getShippingAddress());
                        checkShippingAddressComplete();
                    }
                } else {
                    checkoutItems.add(getOrderResponse().getOrderInformation().getShippingAddress());
                    checkShippingAddressComplete();
                }

                // PayPal row choice. Once payer details are known (last name set), a PaypalAccount
                // row carries them, plus the installment list when one exists. Without payer
                // details, the plain method row is keyed Paypal_Rest_Api, unless installments
                // exist, in which case a PaypalAccount with empty names is shown.
                if (isPayPalPaymentMethod()) {
                    if (paypalLastName != null) {
                        if (installmentOptionsModel != null && installmentOptionsModel.getInstallmentOptionsModelList() != null) {
                            installmentOptionsModel = new PaypalAccount(
                                    installmentOptionsModel.getInstallmentOptionsModelList(),
                                    paypalFirstName,
                                    paypalLastName,
                                    paypalEmail);
                        } else {
                            installmentOptionsModel = new PaypalAccount(
                                    null,
                                    paypalFirstName,
                                    paypalLastName,
                                    paypalEmail);
                        }

                        checkoutItems.add(installmentOptionsModel);
                    } else {
                        PaymentMethodResponseModel paymentMethodModel = getOrderResponse()
                                .getOrderInformation()
                                .getAvailablePaymentMethods()
                                .get(getOrderResponse().getOrderInformation().getPaymentMethod());
                        if (paymentMethodModel != null) {
                            paymentMethodModel.setKey("Paypal_Rest_Api");
                            // A null installmentOptionsModel falls back to the plain method row.
                            if (installmentOptionsModel != null && installmentOptionsModel.getInstallmentOptionsModelList() != null) {
                                installmentOptionsModel = new PaypalAccount(
                                        installmentOptionsModel.getInstallmentOptionsModelList(),
                                        "", "", "");
                                checkoutItems.add(installmentOptionsModel);
                            } else {
                                checkoutItems.add(paymentMethodModel);
                            }
                        }
                    }
                } else {
                    PaymentMethodResponseModel paymentMethodModel = getOrderResponse().getOrderInformation().getAvailablePaymentMethods().get(getOrderResponse().getOrderInformation().getPaymentMethod());

                    if (getOrderResponse().getOrderInformation().getPaymentMethod() != null
                            && PaymentMethodNames.paymentGatewayNames.contains(getOrderResponse().getOrderInformation().getPaymentMethod())) {
                        // A gateway method with a card stored in the payment map shows that card's
                        // row. Its payment name comes from the order's method, and an empty holder
                        // name is built from first and last names, for example "Ana" + " " +
                        // "Ruiz". Bank rewards are reset to REQUEST for a new query.
                        if (StoreSessionCache.getInstance().regionMap != null && StoreSessionCache.getInstance().regionMap.get("cardExtraData") != null) {
                            savedCardModel = (StoredCard) StoreSessionCache.getInstance().regionMap.get("cardExtraData");

                            if (getOrderResponse().getOrderInformation().getAvailablePaymentMethods().get(getOrderResponse().getOrderInformation().getPaymentMethod()) != null) {
                                savedCardModel.getStoredCardResponseModel().setPaymentMethod(getOrderResponse().getOrderInformation().getAvailablePaymentMethods().get(getOrderResponse().getOrderInformation().getPaymentMethod()).getPaymentName());
                            }

                            if (savedCardModel.getStoredCardResponseModel().getCardHolderName().isEmpty()) {
                                savedCardModel.getStoredCardResponseModel().setCardHolderName(savedCardModel.getStoredCardResponseModel().getCardHolderFirstName() + " " + savedCardModel.getStoredCardResponseModel().getCardHolderLastName());
                            }

                            checkoutItems.add(savedCardModel);

                            savedCardModel.setBinListBankRewards(binList);
                            savedCardModel.setBankRewardsStatus(BankRewardsStatus.REQUEST_BANK_REWARDS);
                        } else {
                            paymentMethodModel.setKey(getOrderResponse().getOrderInformation().getPaymentMethod());
                            checkoutItems.add(paymentMethodModel);
                        }
                    } else {
                        // A missing method model disables purchase, but the null is still added so
                        // the payment slot stays at shippingIndex + 1 for onPaymentMethodChanged.
                        if (paymentMethodModel == null) {
                            updateActionButtons(false);
                        } else {
                            paymentMethodModel.setKey(getOrderResponse().getOrderInformation().getPaymentMethod());
                        }

                        checkoutItems.add(paymentMethodModel);
                    }
                }

                // At most one of these rows is added: the user session row for the credit flow, or
                // otherwise the payment plan estimate when one exists.
                if (shouldShowFalabellaCredit()) {
                    checkoutItems.add(StoreSessionCache.getInstance().userSession);
                } else if (paymentPlanPresenter.getPaymentPlanEstimateResponseModel() != null) {
                    checkoutItems.add(paymentPlanPresenter.getPaymentPlanEstimateResponseModel());
                }

                // Informative card for purchases paid in another currency
                if (hasInternationalPaymentRestriction() && orderPresenter != null && orderPresenter.getCmsInnerCard() != null && !orderPresenter.getCmsInnerCard().getText().isEmpty()) {
                    checkoutItems.add(new TextHolder(orderPresenter.getCmsInnerCard().getText()));
                }

                // status defaults to 1, so only a membership status of exactly "unsubscribed" adds
                // the points-subscription row. A missing membership, "subscribed" or any other
                // status adds nothing.
                StoreModel storeModel = StoreSessionCache.getInstance().getStoreSettings().getStoreModel();
                if (storeModel != null && storeModel.getCmrPointsEnabled() && storeModel.getCmrPointsCheckoutEnabled()) {
                    int status = 1;
                    OrderModel orderModel = orderPresenter.getOrderModel();
                    if (orderModel != null && orderModel.getOrderInformation() != null
                            && orderModel.getOrderInformation().getCustomer() != null
                            && orderModel.getOrderInformation().getCustomer().getCmrMembership() != null) {

                        String membershipStatus = orderModel.getOrderInformation().getCustomer().getCmrMembership().getStatus();

                        if (membershipStatus.equals("unsubscribed")) {
                            status = 0;
                        } else if (membershipStatus.equals("subscribed")) {
                            status = 1;
                        }
                    }

                    if (status == 0) {
                        checkoutItems.add(new CmrPointsCheckout(storeModel.getCmrPointsEnabled(), storeModel.getCmrPointsCheckoutEnabled()));
                    }
                }

                // Invoice section, shown when invoicing is enabled and the country code is not
                // "co". The doNotInvoice preference decides the row: "-1" means opted out and adds
                // a blank UserPreference row. Any other stored id is kept in step with the remote
                // data, and an empty preference saves the remote id.
                if (StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getInvoicingEnabled() && !AppUtils2.getCountryCode2().equals("co")) {
                    boolean isInvoiceDataAvailable;
                    CustomerInvoiceData remoteInvoiceData = orderPresenter.getInvoiceDataModel();
                    UserPreference userPreference = UserPreferenceStore.get(customerId, "doNotInvoice");
                    String userPrefValue = userPreference == null ? "" : userPreference.getPreferenceValue();
                    if (!userPrefValue.isEmpty()) {
                        if (userPrefValue.equals(String.valueOf(-1))) {
                            isInvoiceDataAvailable = false;
                        } else {
                            // When the stored id differs from the remote default, the model
                            // matching the stored id is saved. Without a match the remote
                            // default's id is saved, which is non-null inside this branch.
                            if (remoteInvoiceData != null && !userPrefValue.equals(String.valueOf(remoteInvoiceData.getId()))) {
                                CustomerInvoiceData localInvoiceData = orderPresenter.findRemoteInvoiceModelWithLocalId(userPrefValue);
                                UserPreferenceStore.savePreference(customerId, "doNotInvoice",
                                        (localInvoiceData == null ? orderPresenter.getInvoiceDataModel() : localInvoiceData).getId().toString());
                            }
                            isInvoiceDataAvailable = true;
                        }
                    } else {
                        if (remoteInvoiceData != null) {
                            UserPreferenceStore.savePreference(customerId, "doNotInvoice", remoteInvoiceData.getId().toString());
                        }
                        isInvoiceDataAvailable = true;
                    }

                    if (isInvoiceDataAvailable) {
                        if (remoteInvoiceData != null) {
                            // Without an invoiceAddressId in the session extras, the remote
                            // default is saved there, with false so the list being built is not
                            // cleared. With a numeric id that differs, for example remote 12 and
                            // extras "15", the model with id 15 becomes the selected one.
                            if (StoreSessionCache.getInstance().extras.get("invoiceAddressId") == null) {
                                saveInvoiceAddress(remoteInvoiceData, false);
                            } else if (AppUtils2.isNumeric(AppUtils.stringOrEmpty(StoreSessionCache.getInstance().extras.get("invoiceAddressId")))) {
                                Integer invoiceAddressId = Integer.parseInt(AppUtils.stringOrEmpty(StoreSessionCache.getInstance().extras.get("invoiceAddressId")));
                                if (!remoteInvoiceData.getId().equals(invoiceAddressId)) {
                                    for (CustomerInvoiceData invoiceData : orderPresenter.getInvoiceDataModels()) {
                                        if (invoiceData.getId().equals(invoiceAddressId)) {
                                            orderPresenter.setInvoiceDataModel(invoiceData);
                                            remoteInvoiceData = invoiceData;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        checkoutItems.add(remoteInvoiceData == null ? new CustomerInvoiceData() : remoteInvoiceData);
                    } else {
                        checkoutItems.add(new UserPreference());
                    }
                }
                // International package indicator
                if (CheckoutOrderData.hasInternationalProducts(getOrderResponse())) {
                    checkoutItems.add(InfoBannerType.INTERNATIONAL_INFO);
                }

                // Store pickup also needs one of the two device services checks to pass. Without
                // either, the pickup option is off for every package.
                storePickupEnabled = getOrderResponse().getOrderInformation().getStorePickupEnabled();
                if (storePickupEnabled) {
                    storePickupEnabled = AppUtils2.isPlayServicesAvailable(getContext()) || AppUtils2.isHuaweiServicesAvailable(getContext());
                }

                Map packages = getOrderResponse().getOrderInformation().getPackages();
                // The copy sorts packages by their keys' natural ordering, which is lexicographic
                // for string keys. packageIndex counts from 1 in that order.
                TreeMap sortedPackages = new TreeMap<>(packages);
                ArrayList nationalPackages = new ArrayList<>();
                ArrayList internationalPackages = new ArrayList<>();
                int packageIndex = 0;
                int itemCount = 0;

                for (Map.Entry entry : (Set<Map.Entry>) sortedPackages.entrySet()) {
                    String packageKey = entry.getKey().toString();
                    CheckoutPackageModel packageModel = (CheckoutPackageModel) entry.getValue();
                    packageIndex++;
                    // Once storePickupEnabled is false it stays false, so it ends true only when
                    // every package has at least one quote whose method is "store".
                    if (storePickupEnabled) {
                        storePickupEnabled = false;
                        for (ShippingQuote shippingQuote : packageModel.getShippingQuotes()) {
                            if (shippingQuote.getShippingMethod().equals("store")) {
                                storePickupEnabled = true;
                            }
                        }
                    }

                    ArrayList<ProductPackageModel> packageItems = new ArrayList<>();
                    boolean isImported = false;

                    // isImported is overwritten for each item, so the last item in the package
                    // decides whether the whole package is listed as international. itemCount
                    // counts item entries, not quantities.
                    for (Map.Entry itemEntry : packageModel.getItems().entrySet()) {
                        ProductOrderItemModel orderItem = getOrderResponse().getOrderInformation().getItems().get(itemEntry.getKey().toString());
                        itemCount++;
                        int productQuantity = Integer.parseInt(itemEntry.getValue().toString());
                        packageItems.add(new ProductPackageModel(orderItem, productQuantity));
                        isImported = orderItem.isImported();
                    }
                    if (isImported) {
                        Integer positionIndex = packageIndex;
                        // Keys that are not all digits are stored as 0. positionIndex is the
                        // package's 1-based place in the sorted order.
                        Integer intPackageKey = TextUtils.isDigitsOnly(packageKey) ? Integer.parseInt(packageKey) : 0;
                        internationalPackages.add(new OrderPackageModel(positionIndex, intPackageKey, packageModel, packageItems));
                        continue;
                    }
                    Integer positionIndex = packageIndex;
                    Integer intPackageKey = TextUtils.isDigitsOnly(packageKey) ? Integer.parseInt(packageKey) : 0;
                    nationalPackages.add(new OrderPackageModel(positionIndex, intPackageKey, packageModel, packageItems));
                }

                if (nationalPackages.size() > 0) {
                    checkoutItems.add(new ImportedItemData(getString(R.string.label_nationalPackages), Boolean.FALSE));
                    checkoutItems.addAll(nationalPackages);

                    // One analytics event is sent per national package, on the first rebuild only.
                    // shippingMethod is declared outside the loop, so a package with no selected
                    // quote reports the previous package's method, and the first such package
                    // reports "".
                    if (nationalPackagesPending) {
                        Iterator nationalPackageIterator = nationalPackages.iterator();
                        String shippingMethod = "";
                        while (nationalPackageIterator.hasNext()) {
                            for (ShippingQuote quote : ((OrderPackageModel) nationalPackageIterator.next()).getPackageModel().getShippingQuotes()) {
                                if (quote.getSelected()) {
                                    shippingMethod = quote.getShippingMethod();
                                }
                            }
                            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                            CheckoutEventData eventBuilder = new CheckoutEventData();
                            eventBuilder.action = CheckoutEvent.ChangeShippingOption;
                            eventBuilder.shippingMethod = shippingMethod;
                            tracker.track(eventBuilder);
                        }
                        nationalPackagesPending = false;
                    }
                }

                if (internationalPackages.size() > 0) {
                    checkoutItems.add(new ImportedItemData(getString(R.string.label_internationalPackages), Boolean.TRUE));
                    checkoutItems.addAll(internationalPackages);

                    // Same one-time analytics for international packages, with the same carry-over
                    // of the last selected method between packages.
                    if (internationalPackagesPending) {
                        Iterator internationalPackageIterator = internationalPackages.iterator();
                        String shippingMethod = "";
                        while (internationalPackageIterator.hasNext()) {
                            for (ShippingQuote quote : ((OrderPackageModel) internationalPackageIterator.next()).getPackageModel().getShippingQuotes()) {
                                if (quote.getSelected()) {
                                    shippingMethod = quote.getShippingMethod();
                                }
                            }
                            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                            CheckoutEventData eventBuilder = new CheckoutEventData();
                            eventBuilder.action = CheckoutEvent.ChangeShippingOption;
                            eventBuilder.shippingMethod = shippingMethod;
                            tracker.track(eventBuilder);
                        }
                        internationalPackagesPending = false;
                    }
                }

                // No item entries at all stops the rebuild here, so the coupon, loyalty,
                // partnership and footer rows are left out and the loader is hidden.
                if (itemCount == 0) {
                    setLoaderVisible(false);
                    break itemsLoading;
                }
                // Without payment methods, the bottom navigation is enabled, the CMS text for this
                // case is requested and purchase is disabled before the coupon rows would be
                // added.
                if (!hasPaymentMethods) {
                    setBottomNavEnabled(true);
                    orderPresenter.getCMSNoPaymentMethods();
                    updateActionButtons(false);
                    break itemsLoading;
                }

                // The coupon row is always present, as an empty model when the order has no
                // coupon, so the adapter can show the coupon input.
                CouponResponseModel couponResponseModel = orderPresenter.getOrderModel().getOrderInformation().getCoupon();
                if (couponResponseModel == null) {
                    couponResponseModel = new CouponResponseModel();
                }
                checkoutItems.add(couponResponseModel);

                if (orderPresenter.isHasLoyaltyProgram()) {
                    CustomerLoyalty customerLoyalty = orderPresenter.getCustomerLoyaltyResponseModel();
                    checkoutItems.add(new LoyaltyPoints(customerLoyalty, getOrderResponse().getOrderInformation().getLoyaltyPointsAccrued()));
                }

                // Only partnerships whose code matches the label_clarin string resource, ignoring
                // case, get a row and an analytics event.
                for (PartnershipOrderResponse orderPartnership : getOrderResponse().getOrderInformation().getPartnerships()) {
                    if (orderPartnership.getCode().equalsIgnoreCase(getString(R.string.label_clarin))) {
                        PartnershipCode partnershipCodeItem = new PartnershipCode(
                                orderPartnership.getAccountNumber(),
                                orderPartnership.getCode(),
                                orderPartnership.getActive(),
                                getOrderResponse().getOrderInformation().getPartnershipDiscount());
                        checkoutItems.add(partnershipCodeItem);

                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        CheckoutEventData eventBuilder = new CheckoutEventData();
                        eventBuilder.action = CheckoutEvent.AddPartnershipProgram;
                        eventBuilder.partnershipCode = orderPartnership.getCode();
                        tracker.track(eventBuilder);
                    }
                }

                // Footer info banner
                checkoutItems.add(InfoBannerType.SAFE_TRANSACTIONS);
                orderPresenter.setUndeliverableList(undeliverables);
                // The dialog cannot be cancelled and is committed with commitAllowingStateLoss, so
                // it does not throw after the activity state is saved. It receives itemCount as
                // its undeliverableCount and the fragment's running count as failureCount, and
                // purchase stays disabled.
                if (undeliverables.size() > 0) {
                    try {
                        undeliverableCount++;
                        UndeliverableItemsFragment undeliverableItems = new UndeliverableItemsFragment();
                        undeliverableItems.undeliverableCount = itemCount;
                        undeliverableItems.customer = selectedAddress;
                        undeliverableItems.failureCount = undeliverableCount;
                        undeliverableItems.undeliverableItems = undeliverables;
                        undeliverableItems.itemListener = this;
                        undeliverableItems.setCancelable(false);
                        if (getActivity() != null) {
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.add(undeliverableItems, "Undeliverable Items");
                            transaction.commitAllowingStateLoss();
                        }

                        updateActionButtons(false);

                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        CheckoutEventData eventBuilder = new CheckoutEventData();
                        eventBuilder.action = CheckoutEvent.UndeliverableItemAlert;
                        tracker.track(eventBuilder);
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
            }

            // Order messages: the first error wins and disables purchase. Otherwise the first
            // warning becomes the pending message and the warning list is emptied so the next
            // rebuild does not repeat it. Any exception while reading them is swallowed.
            try {
                if (getOrderResponse() != null && getOrderResponse().getMessages() != null
                        && (getOrderResponse().getMessages().getWarnings().size() > 0 || getOrderResponse().getMessages().getErrors().size() > 0)) {
                    List<String> warnings = getOrderResponse().getMessages().getWarnings();
                    List<String> errors = getOrderResponse().getMessages().getErrors();

                    if (errors.size() > 0) {
                        snackbarType = SnackbarType.SNACKBAR_ERROR;
                        statusMessage = errors.get(0);
                        updateActionButtons(false);
                    } else {
                        snackbarType = SnackbarType.SNACKBAR_WARNING;
                        statusMessage = warnings.get(0);
                        getOrderResponse().getMessages().setWarnings(new ArrayList<>());
                    }
                }
            } catch (Exception exception) {
                exception.getLocalizedMessage();
            }
        }

        if (checkoutAdapter == null) {
            orderPresenter.getAvailablePaymentMethods();
            // A new adapter gets the current rows and flags: pickup availability, whether invoice
            // data exists, available methods, whether pickup stores exist, and whether the address
            // is invalid. The receiver selection is copied from the live data's current value.
            checkoutAdapter = new CheckoutItemsAdapter(
                    checkoutItems,
                    getContext(),
                    this,
                    this,
                    this,
                    storePickupEnabled,
                    this,
                    orderPresenter.getInvoiceDataModels().size() > 0,
                    getActivity().getSupportFragmentManager(),
                    orderPresenter.getAvailablePaymentMethods(),
                    !orderPresenter.getPickupStores().isEmpty(),
                    orderPresenter.isAnInvalidAddress());
            checkoutAdapter.selectedShipping = (OrderReceiverDataModel) orderReceiverLiveData.getValue();
        }

        // A new layout manager is set on every call, and the scroll position saved by
        // saveScrollState is restored afterwards.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);
        checkoutRecyclerView.setLayoutManager(layoutManager);
        checkoutRecyclerView.setAdapter(checkoutAdapter);
        AppUtils2.restoreScrollState(checkoutRecyclerView, recyclerViewState);

        try {
            // The pending message is shown once, with success as the type when none is set, and
            // both fields are then reset so later rebinds stay silent.
            if (!(statusMessage == null ? "" : statusMessage).isEmpty()) {
                showSnackbar(statusMessage, snackbarType == null ? SnackbarType.SNACKBAR_SUCCESS : snackbarType, false);
                snackbarType = SnackbarType.SNACKBAR_SUCCESS;
                statusMessage = "";
            }

            // While the credit-finishing step is pending, the loader stays visible after binding.
            if (!isFalabellaCreditPending) {
                setLoaderVisible(false);
            }

            totalsView.bind(getOrderResponse().getOrderInformation());

            CheckoutTotalsHelper totals = totalsView;
            totals.enabled = true;
            totals.refresh(true);

            // The payment-restriction modal is shown at most once per fragment instance. It needs
            // both the restriction and non-empty CMS text.
            if (hasInternationalPaymentRestriction() && showCmsPopup && !orderPresenter.getCmsPopUp().getText().isEmpty()) {
                showCmsPopup = false;

                if (getActivity() != null) {
                    DialogHelper.showModal(
                            getActivity().getSupportFragmentManager(),
                            getString(R.string.label_important),
                            orderPresenter.getCmsPopUp().getText(),
                            getString(R.string.label_accept), "", R.drawable.modal_legales, null);
                }
            }
        } catch (Exception e) {
            showConnectionError();
        }

        // The button itself is enabled here. Whether the customer can reach it depends on which
        // layout updateActionButtons left visible.
        endPurchaseButton.setEnabled(true);
        checkoutLoaded = true;
    }

    /**
     * A successful payment-methods load is passed on to onStatusChanged with TRUE. A failure shows
     * a retry modal. Both paths hide the loader.
     */
    public final void onPaymentMethodsResult(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;
        if (success) {
            onStatusChanged(message, Boolean.TRUE);
        } else {
            DialogHelper.showModal(getActivity().getSupportFragmentManager(),
                    getString(R.string.label_pleaseRetryAfter),
                    getString(R.string.label_paymentMethodsUnavailable), getString(R.string.label_accept), "", R.drawable.modal_error, null);
        }

        setLoaderVisible(false);
    }

    /**
     * @return the current order model, or null without an order presenter
     */
    public final OrderModel getOrderResponse() {
        return orderPresenter != null ? orderPresenter.getOrderModel() : null;
    }

    /**
     * The loader is cleared before the OTP request so that no loader stays on screen behind the
     * code sheet.
     */
    public final void showAddCreditCardOtp() {
        if (getActivity() == null) {
            return;
        }
        clearScreenLoader();
        // Adding a card goes through the OTP check first; onOtpResult opens the card form.
        otpPresenter.isRequiered(OtpOptions.ADD_CREDIT_CARD);
    }

    /**
     * Pops the back stack or opens the first tab.
     *
     * @param fromActivity whether the activity is finished first
     */
    public final void goBack(boolean fromActivity) {
        // Both branches leave the checkout: the back stack is popped when it has entries,
        // otherwise the activity's tab 1 opens. With fromActivity the activity is finished first,
        // and the pop or tab switch still runs. Exceptions are swallowed.
        try {
            if (getActivity() != null) {
                if (fromActivity) {
                    ((BaseActivity) getActivity()).finish();
                }

                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    ((BaseActivity) getActivity()).openTab(1);
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Opens the payment methods screen and saves the current scroll state.
     *
     * @param title title of the payment methods screen
     */
    public final void openPaymentMethods(String title) {
        // Opens the payment-methods screen, or, when the only method is a gateway method and no
        // card is saved, goes straight to the OTP-guarded add-card form. Rows are cleared after
        // launching so the return rebuilds them.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        CheckoutEventData eventBuilder = new CheckoutEventData();
        eventBuilder.action = CheckoutEvent.EditSecondStep;
        tracker.track(eventBuilder);
        saveScrollState();
        PaymentMethodsList methods = paymentMethods;
        if (methods != null
                && methods.size() == 1
                && PaymentMethodNames.paymentGatewayNames.contains(getOrderResponse().getOrderInformation().getPaymentMethod())
                && savedCardModel == null) {
            showAddCreditCardOtp();
            return;
        }
        Bundle bundle = new Bundle();
        if (hasSomeCardPayment) {
            bundle.putSerializable("savedCardsPresenter", savedCardsPresenter);
        }

        bundle.putSerializable("paymentMethods", paymentMethods);
        bundle.putString("title", title);
        bundle.putString("paymentKey", getOrderResponse().getOrderInformation().getPaymentMethod());
        bundle.putBoolean("hasSomeCardPayment", hasSomeCardPayment);
        bundle.putBoolean("hasFPayPayment", hasFPayPayment);
        // The amount defaults to 0.0 when the order or its information is missing. The national
        // registration number defaults to "" without a profile.
        bundle.putDouble("amount", getOrderResponse() != null && getOrderResponse().getOrderInformation() != null ? getOrderResponse().getOrderInformation().getGrandTotal() : 0.0D);
        CustomerProfile profile = taxInfo;
        bundle.putString("nationalRegistrationNumber", profile == null ? "" : profile.getNationalRegistrationNumber());
        AppUtils2.cardBinList = binList;
        launchScreen(bundle, ScreenName.CHECKOUT_PAYMENT_METHODS);
        clearCheckoutItems(true);
    }

    /**
     * Opens the address list with the selected address id, or 0 when there is no address or id.
     * The refreshCheckout flag is passed on unchanged.
     */
    public final void openAddressList(CustomerAddressModel address, boolean refreshCheckout) {
        saveScrollState();

        int selectedId = address != null && address.getId() != null ? address.getId().intValue() : 0;

        Bundle bundle = new Bundle();
        bundle.putInt("idAddress", selectedId);
        bundle.putBoolean("storePickupEnabled", storePickupEnabled);
        bundle.putBoolean("refreshCheckout", refreshCheckout);

        launchScreen(bundle, ScreenName.ADDRESS_LIST);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        CheckoutEventData eventBuilder = new CheckoutEventData();
        eventBuilder.action = CheckoutEvent.EditFirstStep;
        tracker.track(eventBuilder);
    }

    /**
     * A successful result confirms the order with the given message. A failed one still confirms
     * it, with the fixed warning text instead.
     */
    @Override
    public final void onTextChanged(String message, boolean success) {
        if (!isReadyForNavigation()) {
            return;
        }

        String confirmationMessage = success ?
                message :
                getString(R.string.label_successSuccessWarningDescFalabella);

        openOrderConfirmation(confirmationMessage);
    }

    /**
     * Example: a total of 0.0 in another currency gives false even when the restriction flag is
     * set. Both a positive amount and the flag are needed.
     */
    public final boolean hasInternationalPaymentRestriction() {
        return getOrderResponse() != null
                && getOrderResponse().getOrderInformation() != null
                && getOrderResponse().getOrderInformation().getGrandTotalInAnotherCurrency() > 0.0D
                && getOrderResponse().getOrderInformation().getHasInternationalPaymentRestriction();
    }

    /**
     * Undoes showLoading: the overlay and animation are hidden, the animation is cancelled if
     * running, and the totals bar, first total, purchase text and button become usable again.
     */
    public final void hideLoading() {
        loadingOverlay.setVisibility(View.GONE);
        mainTotalLayout.setClickable(true);
        mainTotalLayout.findViewById(R.id.tvFirstTotal).setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.GONE);
        if (loadingAnimation.isAnimating()) {
            loadingAnimation.cancelAnimation();
        }

        rootView.findViewById(R.id.tvEndPurchaseText).setVisibility(View.VISIBLE);
        endPurchaseButton.setClickable(true);
    }

    /**
     * Compares the order's payment method with the exact key "Banco_Falabella_Credit".
     */
    public final boolean isBancoFalabellaCredit() {
        return getOrderResponse() != null
                && getOrderResponse().getOrderInformation() != null
                && getOrderResponse().getOrderInformation().getPaymentMethod().equals("Banco_Falabella_Credit");
    }

    /**
     * The credit row is shown only for that payment method, when StoreSessionCache.lastError holds
     * meaningful text and a user session exists.
     */
    public final boolean shouldShowFalabellaCredit() {
        return isBancoFalabellaCredit() && AppUtils2.isMeaningfulText(StoreSessionCache.getInstance().lastError) && StoreSessionCache.getInstance().userSession != null;
    }

    /**
     * Handles the OTP check result. A failure shows the message. A required code, or an account
     * email check not yet passed, opens the code sheet. Any other case runs the action for the
     * option directly. When the account email check has already passed, the switch reaches default
     * and nothing happens.
     */
    @Override
    public final void onOtpResult(boolean success, String message, boolean otpRequired, OtpOptions otpOption, boolean hasEmailValidationAlreadyBeenValidated) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }

        if (!success) {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        } else if (otpRequired && otpOption != OtpOptions.VALIDATE_ACCOUNT_EMAIL
                || otpOption == OtpOptions.VALIDATE_ACCOUNT_EMAIL && !hasEmailValidationAlreadyBeenValidated) {
            if (isAdded()) {
                // One code sheet at a time: the account's check and the address's come together for a
                // customer not yet confirmed; the one code then runs the address's action.
                if (getChildFragmentManager().findFragmentByTag("OtpFragment") == null) {
                    DialogHelper.showOtpDialog(getChildFragmentManager(),
                            otpOption == OtpOptions.VALIDATE_ACCOUNT_EMAIL ? OtpOrigin.FROM_CHECKOUT_VALIDATE_ACCOUNT : OtpOrigin.FROM_CHECKOUT);
                    otpOrigin = otpOption;
                } else if (otpOption != OtpOptions.VALIDATE_ACCOUNT_EMAIL) {
                    otpOrigin = otpOption;
                }
            }
        } else {
            switch (otpOption) {
                case CREATE_SHIPPING_ADDRESS:
                    // Creating a shipping address: purchase is disabled first when the address is
                    // invalid and no pickup store exists, then the add-address form opens.
                    if (orderPresenter.getPickupStores().isEmpty() && orderPresenter.isAnInvalidAddress()) {
                        hasValidShipping = false;
                        updateActionButtons(false);
                    }

                    saveScrollState();

                    try {
                        addressFragment = new EditAddressFragment();
                        addressFragment.show(getChildFragmentManager(), "AddAddress");
                    } catch (Exception e1) {
                        e1.getLocalizedMessage();
                    }
                    break;
                case ADD_ADDRESS:
                    // Edits the current shipping address, forcing the update when the completeness
                    // check asked for it. The flag is cleared right after, so later edits are not
                    // forced.
                    CustomerAddressModel shippingAddress = getOrderResponse().getOrderInformation().getShippingAddress();
                    if (shippingAddress != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("forcedUpdate", forcedAddressUpdate);
                        EditAddressDialogFactory.create(shippingAddress.toAddress(), forcedAddressUpdate).show(getChildFragmentManager(), "EditAddress");
                        forcedAddressUpdate = false;
                    }
                    break;
                case ADD_CREDIT_CARD:
                    // Opens the card payment form for the CreditCard key, ungrouped, on the
                    // activity's fragment manager, with this fragment named as its source.
                    Bundle cardBundle = BundleFactory.ofStrings("paymentKey", "CreditCard", "title", "Tarjeta de crédito o débito");
                    cardBundle.putString("Source", "CheckoutMainFragment");
                    cardBundle.putBoolean("paymentGrouped", false);
                    CheckoutPaymentFragment paymentFragment = new CheckoutPaymentFragment();
                    paymentFragment.setArguments(cardBundle);
                    paymentFragment.show(getActivity().getSupportFragmentManager(), "PaymentForm");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any exception, for example a missing order or payment method, gives false instead of
     * propagating.
     */
    public final boolean isPayPalPaymentMethod() {
        try {
            return getOrderResponse().getOrderInformation().getPaymentMethod().equals("Paypal_Rest_Api");
        } catch (Exception e) {
            e.getLocalizedMessage();
            return false;
        }
    }

    /**
     * The requested state can only be lowered: the credit method without meaningful lastError text
     * also queues a warning and disables, and an incomplete address disables. Example: enabled
     * true with hasValidShipping false shows the disabled layout and hides the enabled one.
     */
    public final void updateActionButtons(boolean enabled) {
        if (isBancoFalabellaCredit() && !AppUtils2.isMeaningfulText(StoreSessionCache.getInstance().lastError)) {
            statusMessage = getString(R.string.label_warningPaymentMethod);
            snackbarType = SnackbarType.SNACKBAR_WARNING;
            enabled = false;
        }

        if (incompleteShippingAddress) {
            enabled = false;
        }

        disabledButtonLayout.setVisibility(enabled && hasValidShipping ? View.GONE : View.VISIBLE);
        enabledButtonLayout.setVisibility(!enabled || !hasValidShipping ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs after the order loads. It tracks the start, leaves when the cart is empty, and handles
     * an invalid address either through pickup stores or the create-address OTP. It then prepares
     * the payment controller and profile request, ends loading, and applies a pending PayPal
     * redirect to the payment row.
     */
    public final void onOrderLoaded(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;

        if (!success) {
            showConnectionError();
            return;
        }
        if (getOrderResponse() != null && getOrderResponse().getOrderInformation() != null) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            CheckoutEventData eventBuilder = new CheckoutEventData();
            eventBuilder.action = CheckoutEvent.Started;
            OrderModel model = getOrderResponse();
            eventBuilder.orderModel = model;
            tracker.track(eventBuilder);

            if (getOrderResponse().getOrderInformation().getItems().size() == 0) {
                goBack(false);
                return;
            }
            // With an invalid address and pickup enabled, purchase depends on whether any pickup
            // store exists. Without pickup, the customer must create an address through OTP.
            if (orderPresenter.isAnInvalidAddress()) {
                if (orderPresenter.storePickupEnabled()) {
                    if (orderPresenter.getPickupStores().isEmpty()) {
                        hasValidShipping = false;
                        updateActionButtons(false);
                    } else {
                        hasValidShipping = true;
                        updateActionButtons(true);
                    }
                } else {
                    clearScreenLoader();
                    otpPresenter.isRequiered(OtpOptions.CREATE_SHIPPING_ADDRESS);
                }
            }
        }

        if (paymentPresenter == null) {
            paymentPresenter = new ActivityController(this, getActivity().getSupportFragmentManager(), getContext(), this);
            isPayPalBillingAgreementPending = true;

            if (isPayPalPayment()) {
                orderPresenter.getBillingAgreement();
            }
        }
        ActivityController controller = paymentPresenter;
        // The profile helper is created once on the controller, and the customer profile is
        // requested on every order load.
        if ((ProfileCompletionHelper) controller.profilePresenter == null) {
            controller.profilePresenter = new ProfileCompletionHelper(controller, (Context) controller.context);
        }
        ((ProfileCompletionHelper) controller.profilePresenter).getCustomerProfile();

        AnalyticsTracker.getInstance().track(PageLoadingState.Finished, "Checkout");

        loadingInProgress = false;

        if (isRedirectPending) {
            isRedirectPending = false;

            // A position of -1 means no PayPal row is listed, and nothing is replaced. Otherwise
            // the row is swapped at the same index so the list order stays the same.
            int paypalPaymentMethodPosition = orderPresenter.getPaymentMethodResponseModelPosition(checkoutItems);

            installmentOptionsModel = new PaypalAccount(getOrderResponse().getOrderInformation().getInstallmentOptions(), paypalFirstName, paypalLastName, paypalEmail);

            if (paypalPaymentMethodPosition != -1) {
                checkoutItems.remove(paypalPaymentMethodPosition);
                checkoutItems.add(paypalPaymentMethodPosition, installmentOptionsModel);
                checkoutAdapter.notifyItemChanged(paypalPaymentMethodPosition);
            }
        }
    }

    /**
     * Gathers everything for submission: the billing address, national registration number and
     * payment map. Card payments must have a CVV and installments, and either missing stops with a
     * modal. PayPal then goes through the billing agreement, and other methods go to placeOrder.
     */
    public final void validateAndSubmit() {
        showProcessingLoader();
        billingAddressModel = null;
        // An explicit billing address wins. Otherwise the shipping address is sent as billing only
        // when the chosen method requires a billing address.
        if (orderPresenter.getBillingAddress() != null) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            CheckoutEventData eventBuilder = new CheckoutEventData();
            eventBuilder.action = CheckoutEvent.ToggleSameBillingAsShippingInactivate;
            tracker.track(eventBuilder);
            billingAddressModel = new PlaceOrderAddressModel(orderPresenter.getBillingAddress(), null);
        } else {
            String paymentMethod = getOrderResponse().getOrderInformation().getPaymentMethod();
            if (getOrderResponse().getOrderInformation().getAvailablePaymentMethods().get(paymentMethod) != null
                    && getOrderResponse().getOrderInformation().getAvailablePaymentMethods().get(paymentMethod).getRequireBillingAddress()) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                CheckoutEventData eventBuilder = new CheckoutEventData();
                eventBuilder.action = CheckoutEvent.ToggleSameBillingAsShippingActivate;
                tracker.track(eventBuilder);
                billingAddressModel = new PlaceOrderAddressModel(getOrderResponse().getOrderInformation().getShippingAddress(), null);
            }
        }
        Objects.toString(billingAddressModel);
        checkoutParams = new HashMap<>();
        StoreSessionCache sessionCache = StoreSessionCache.getInstance();
        // lastMessage is normalised to "" before use. A non-empty value is sent as
        // nationalRegistrationNumber.
        if (sessionCache.lastMessage == null) {
            sessionCache.lastMessage = "";
        }

        if (!sessionCache.lastMessage.isEmpty()) {
            HashMap params = checkoutParams;
            StoreSessionCache cache = StoreSessionCache.getInstance();
            if (cache.lastMessage == null) {
                cache.lastMessage = "";
            }
            params.put("nationalRegistrationNumber", cache.lastMessage);
        }

        if (StoreSessionCache.getInstance().regionMap == null) {
            StoreSessionCache.getInstance().regionMap = new HashMap<>();
        }

        // The payment form's number replaces the session value only when both are non-empty and
        // differ. Example: session "111" and form "222" send "222". An empty form value keeps
        // "111".
        Object storedNumber = StoreSessionCache.getInstance().regionMap.get("nationalRegistrationNumber");
        if (storedNumber != null) {
            String paymentNumber = (String) storedNumber;
            StoreSessionCache cache = StoreSessionCache.getInstance();
            if (cache.lastMessage == null) {
                cache.lastMessage = "";
            }
            String sessionNumber = cache.lastMessage;
            if (!paymentNumber.isEmpty() && !sessionNumber.isEmpty() && !paymentNumber.equals(sessionNumber)) {
                checkoutParams.put("nationalRegistrationNumber", paymentNumber);
            }
        }

        // A null regionMap was replaced by an empty map just above, so paymentData is never null
        // here. The billing names written into it also land in the cached map.
        paymentData = StoreSessionCache.getInstance().regionMap;
        if (billingAddressModel != null && billingAddressModel.getBillingFirstName() != null) {
            paymentData.put("billingFirstName", billingAddressModel.getBillingFirstName());
        }

        if (billingAddressModel != null && billingAddressModel.getBillingLastName() != null) {
            paymentData.put("billingLastName", billingAddressModel.getBillingLastName());
        }

        hasCardPayment = false;
        Map data = paymentData;
        // A card payment is detected when either the payment map's method or the order's method is
        // a gateway name.
        if (data != null && data.get("paymentMethod") != null) {
            ArrayList gatewayNames = PaymentMethodNames.paymentGatewayNames;
            if (gatewayNames.contains(paymentData.get("paymentMethod"))
                    || gatewayNames.contains(getOrderResponse().getOrderInformation().getPaymentMethod())) {
                hasCardPayment = true;

                // The CVV is read under a key taken from a string resource. When it is missing or
                // empty, the loader is hidden, a CVV modal is shown with the stored card's first
                // digits ("" without a card), and submission stops.
                if (paymentData.get(getString(R.string.label_cvv)) == null
                        || paymentData.get(getString(R.string.label_cvv)).toString().isEmpty()) {
                    setLoaderVisible(false);
                    String firstDigits = StoreSessionCache.getInstance().regionMap != null && StoreSessionCache.getInstance().regionMap.get("cardExtraData") != null
                            ? ((StoredCard) StoreSessionCache.getInstance().regionMap.get("cardExtraData")).getStoredCardResponseModel().getFirstDigits()
                            : "";
                    boolean showExtraInfo = CountryInfo.countryOptionFlags.get(AppUtils2.getCountryCode2());
                    DialogHelper.showCvvModal(
                            getFragmentManager(),
                            getString(showExtraInfo ? R.string.label_cvvExtraInfoModalTitle : R.string.label_cvvModalTitle),
                            getString(showExtraInfo ? R.string.label_cvvExtraInfoModalDescription : R.string.label_cvvModalDescription),
                            getString(R.string.label_ok_upper),
                            getString(R.string.label_cvv_upper),
                            R.drawable.modal_cvv,
                            firstDigits,
                            this,
                            showExtraInfo,
                            Boolean.FALSE);
                    return;
                }
                // Card payments also need an installments value, which saveInstallments writes.
                // Without it a warning modal is shown and submission stops.
                if (paymentData.get("installments") == null || paymentData.get("installments").toString().isEmpty()) {
                    setLoaderVisible(false);
                    if (getActivity() != null) {
                        DialogHelper.showModal(getActivity().getSupportFragmentManager(),
                                getString(R.string.label_important),
                                getString(R.string.label_mustSetInstallments),
                                getString(R.string.label_accept), "",
                                R.drawable.modal_warning, null);
                    }
                    return;
                }
            }
        }

        if (isPayPalPaymentMethod()) {
            orderPresenter.getBillingAgreement();
        } else {
            placeOrder();
        }
    }

    /**
     * On success the profile is kept, and either the CMS texts for payment restrictions are
     * requested or the saved cards are loaded. On failure an error message is posted sticky for
     * the next subscriber and the screen is left.
     */
    @Override
    public final void onNationalRegistrationResult(Boolean success, CustomerProfile customerProfile) {
        if (!isReadyForNavigation()) return;

        if (success) {
            taxInfo = customerProfile;

            if (hasInternationalPaymentRestriction()) {
                orderPresenter.getAllCmsForPaymentRestrictions();
            } else {
                loadSavedCards();
            }
        } else {
            EventBus eventBus = EventBus.getDefault();
            String errorMessage = getString(R.string.label_cantRetrieveInformation);
            eventBus.postSticky(new TextSourceEvent(SnackbarType.SNACKBAR_ERROR, errorMessage));
            goBack(false);
        }
    }

    /**
     * Handles the place-order result. On success it opens the payment redirect when the response
     * has one, otherwise the confirmation. On failure it shows either the plain message or the
     * full order-error handling. Every outcome clears the PayPal installment state and the client
     * metadata id, so the next onViewCreated collects a new one.
     */
    public final void onPlaceOrderResponse(boolean success, Response response, String message, boolean needToRedirect) {
        if (success) {
            if (orderPresenter.getPlaceOrderResponseModel().getRedirect() != null) {
                if (getActivity() != null) {
                    CheckoutNavigation.openPaymentRedirect((BaseActivity) getActivity(), orderPresenter.getPlaceOrderModel(), orderPresenter.getPlaceOrderResponseModel());
                }

                boolean isProcessingBuy = orderPresenter.isProcessingBuy();
                endPurchaseButton.setEnabled(isProcessingBuy);
            } else {
                openOrderConfirmation("");
            }
        } else {
            // A missing response with a message is treated as a request failure: the message is
            // shown and the loader hidden.
            if (response == null && !message.isEmpty()) {
                showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
                setLoaderVisible(false);
                try {
                    CheckoutNavigation.requestFor((PlaceOrderResponseModel) response.body(), ((PlaceOrderResponseModel) response.body()).getGrandTotal().toString());
                    CheckoutNavigation.trackPurchaseResult(false);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            } else {
                // Other failures are handed to CheckoutNavigation.showOrderError with the request,
                // response, the stored card removed in placeOrder, and the more_info_error_paypal
                // remote config text.
                String moreInfo = FirebaseRemoteConfig.getInstance().getString("more_info_error_paypal");
                CheckoutNavigation.showOrderError(this, orderPresenter.getPlaceOrderModel(), response, message, cardExtraData, needToRedirect, moreInfo);

                // For a CreditCard order with a saved card, the bottom navigation is disabled and
                // the card metadata is sent again.
                if (orderPresenter != null && StoreSessionCache.getInstance().getOrderModel().getPaymentMethod().equalsIgnoreCase("CreditCard")) {
                    StoredCard storedCard = savedCardModel;
                    if (storedCard != null && storedCard.getStoredCardResponseModel() != null) {
                        setBottomNavEnabled(false);
                        orderPresenter.setCardMetadata(savedCardModel.getStoredCardResponseModel());
                    }
                }
            }
            boolean isProcessingBuy = orderPresenter.isProcessingBuy();
            endPurchaseButton.setEnabled(isProcessingBuy);
        }

        hasPaypalInstallments = false;
        isRedirectPending = false;
        installmentOptionsModel = null;

        StoreSessionCache.getInstance().tokenType = "";
    }

    /**
     * Opens the coupon screen with the order's SKU list.
     */
    @Override
    public final void onCouponAction() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("skus_list", (ArrayList) orderPresenter.getSkusList());
        getNavController().navigate(R.id.addCouponFragment, bundle, null);
    }

    /**
     * Without order information or an activity, the connection error is shown. Otherwise a remote
     * estimate is requested only when the credit row is not shown and estimation is allowed. Every
     * other case rebuilds the list at once through onNumberChanged.
     */
    public final void requestPaymentPlanEstimate() {
        if (getOrderResponse() == null || getOrderResponse().getOrderInformation() == null || getActivity() == null) {
            showConnectionError();
            return;
        }

        if (!shouldShowFalabellaCredit() && shouldEstimatePaymentPlan) {
            paymentPlanPresenter.getPaymentPlanEstimation(getOrderResponse().getOrderInformation().getGrandTotal(), CheckoutOrderData.hasInternationalProducts(getOrderResponse()));
        } else {
            onNumberChanged("", true);
        }
    }

    /**
     * For an express-checkout order whose total has changed since the last placeOrder (for example
     * 100.0 then, 95.0 now), it submits again. A stored total of 0 skips that. The redirect is
     * then opened with the models from the last payment event.
     */
    public final void finishPaypalExpressCheckout() {
        if (getOrderResponse().getOrderInformation().getPaymentMethod().equalsIgnoreCase("Paypal_Express_Checkout")) {
            if (getOrderResponse() != null && getOrderResponse().getOrderInformation() != null && grandTotal > 0.0 && !getOrderResponse().getOrderInformation().getGrandTotal().equals(grandTotal)) {
                validateAndSubmit();
            }
        }

        if (getActivity() != null) {
            CheckoutNavigation.openPaymentRedirect((BaseActivity) getActivity(), placeOrderModel, placeOrderResponse);
        }
    }

    /**
     * Loader handling for removing a coupon: the base loader is hidden and the checkout's own
     * loading overlay shown. The scroll position is saved so the refresh after the removal can
     * restore it.
     */
    @Override
    public final void removeCoupon(String code) {
        hideLoader();
        showLoading();
        saveScrollState();
        orderPresenter.removeVoucher(code);
    }

    /**
     * Order matters: rows are cleared, the model is applied, and then the estimate triggers
     * onNumberChanged.
     */
    public final void refreshCheckout() {
        clearCheckoutItems(false);
        applyOrderModel(getOrderResponse());
        requestPaymentPlanEstimate();
        // Clearing loadingInProgress before hideLoading keeps onAnimationRepeat from leaving the
        // overlay up.
        loadingInProgress = false;
        hideLoading();
    }

    /**
     * Same flow as onRewardsBalanceResult, but the stored card row is marked REMOVE_BANK_REWARDS
     * and no balance amount is set.
     */
    @Override
    public final void onRewardsRemoved(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).dismissProgressDialog();
        hideLoading();
        if (success) {
            orderPresenter.setOrderModel(rewardsPresenter.getOrderModel());
            if (savedCardModel != null) {
                // The else branch runs only when the order information is null.
                if (getOrderResponse().getOrderInformation() != null) {
                    int position = orderPresenter.getStoredCardsCheckoutPresenterModelPosition(checkoutItems);
                    StoredCard storedCard = (StoredCard) checkoutItems.get(position);
                    storedCard.setBankRewardsStatus(BankRewardsStatus.REMOVE_BANK_REWARDS);
                    checkoutAdapter.notifyItemChanged(position, storedCard);
                    totalsView.bind(getOrderResponse().getOrderInformation());
                } else {
                    savedCardModel.setRewardsBalanceResponseModel(getOrderResponse().getOrderInformation() == null
                            ? null : getOrderResponse().getOrderInformation().getRewardPoints());
                }
            }
        } else {
            statusMessage = message;
            snackbarType = SnackbarType.SNACKBAR_ERROR;
            clearScreenLoader();
            refreshCheckout();
        }
    }

    /**
     * On failure the message is only queued and the loader hidden, with no refresh. On success the
     * checkout refreshes, and an empty cart posts a sticky type-0 address event and goes back.
     */
    public final void handleOrderUpdateResult(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;

        if (!success) {
            statusMessage = message;
            snackbarType = SnackbarType.SNACKBAR_ERROR;
            hideLoading();
            return;
        }
        refreshCheckout();
        if (getOrderResponse().getOrderInformation().getItems().size() == 0) {
            // Type 0 sets neither a warning nor a message in refresherData, which then just
            // reloads the order.
            EventBus.getDefault().postSticky(new AddressUpdatedEvent("", "", 0));
            getActivity().onBackPressed();
        }

        setLoaderVisible(false);
    }

    /**
     * Unlike handleOrderUpdateResult, this refreshes even after a failure, so the queued error
     * shows during the rebuild.
     */
    public final void handleOrderUpdateError(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;
        if (!success) {
            statusMessage = message;
            snackbarType = SnackbarType.SNACKBAR_ERROR;
            hideLoading();
        }

        refreshCheckout();
        if (getOrderResponse().getOrderInformation().getItems().size() == 0) {
            EventBus.getDefault().postSticky(new AddressUpdatedEvent("", "", 0));
            getActivity().onBackPressed();
        }

        setLoaderVisible(false);
    }

    /**
     * Receives sticky message events.
     *
     * @param event sticky event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getStickyMessageEvent(TextSourceEvent event) {
        // Removing the sticky event first means it is handled once and not again when the fragment
        // registers again. Its text is only queued and appears on the next onNumberChanged.
        EventBus.getDefault().removeStickyEvent(TextSourceEvent.class);
        if (event != null) {
            statusMessage = event.getText();
            snackbarType = SnackbarType.SNACKBAR_SUCCESS;
        }
    }

    /**
     * Opens the invoice-data screen for the given invoice id, passing whether the order has
     * international products. The id is unboxed, so the model must have one.
     */
    public final void openInvoiceData(CustomerInvoiceData invoiceData) {
        saveScrollState();
        Bundle invoiceRequestBundle = new Bundle();
        invoiceRequestBundle.putBoolean("internationalInfo", CheckoutOrderData.hasInternationalProducts(getOrderResponse()));
        invoiceRequestBundle.putString("Source", "CheckoutMainFragment");
        invoiceRequestBundle.putInt("invoiceId", invoiceData.getId());
        launchScreen(invoiceRequestBundle, ScreenName.MY_INVOICE_DATA);
    }

    /**
     * After a successful fetch, the checkout is refreshed and a CouponRefreshTask for the coupon
     * applier is launched.
     */
    public final void onCouponFetchResult(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;
        if (success) {
            refreshCheckout();
            CouponApplier couponViewModel = couponPresenter;
            DialogHelper.launch(new CouponRefreshTask(couponViewModel, null));
        } else {
            setLoaderVisible(false);
            hideLoading();
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    /**
     * Same loader and scroll handling as removeCoupon, then the voucher code is sent to the order
     * manager.
     */
    @Override
    public final void applyCoupon(String code) {
        hideLoader();
        showLoading();
        saveScrollState();
        orderPresenter.addVoucher(code);
    }

    /**
     * Selects an invoice model, tracks it, and stores its id in the session extras that placeOrder
     * merges into the request. The extras map is replaced, so any earlier extras are dropped.
     * onNumberChanged passes false, because a reload there would clear the list it is building.
     */
    public final void saveInvoiceAddress(CustomerInvoiceData invoiceData, boolean reloadCheckout) {
        orderPresenter.setInvoiceDataModel(invoiceData);
        isFalabellaCreditPending = false;

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        CheckoutEventData eventBuilder = new CheckoutEventData();
        eventBuilder.action = CheckoutEvent.SaveInvoicingAddress;
        tracker.track(eventBuilder);

        HashMap data = new HashMap<>();
        data.put("invoiceAddressId", invoiceData.getId());
        StoreSessionCache.getInstance().extras = data;
        if (reloadCheckout) {
            refreshCheckout();
        }
    }

    /**
     * Tracks both the address change and store selection, clears the rows and launches the
     * shipping refresh task with the receiver holder.
     */
    public final void changeShippingAddress() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        CheckoutEventData eventBuilder = new CheckoutEventData();
        eventBuilder.action = CheckoutEvent.ChangeShippingAddress;
        tracker.track(eventBuilder);
        AnalyticsTracker storeTracker = AnalyticsTracker.getInstance();
        CheckoutEventData storeEventBuilder = new CheckoutEventData();
        storeEventBuilder.action = CheckoutEvent.SelectStore;
        storeTracker.track(storeEventBuilder);
        clearCheckoutItems(true);
        OrderReceiverHolder shippingViewModel = shippingPresenter;
        DialogHelper.launch(new ShippingRefreshTask(shippingViewModel, null));
    }

    /**
     * On success, installments are reset to 1. After a PayPal-to-card switch, the payment data is
     * also dropped and a warning explains that no billing agreement exists. A failure shows the
     * message in a 7000 ms snackbar after the loaders are hidden.
     */
    public final void handleInstallmentsResult(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;

        if (success) {
            loadingInProgress = false;
            orderPresenter.setInstallments(1);
            if (paypalAgreementAdded) {
                StoreSessionCache.getInstance().regionMap = null;
                showSnackbar(getString(R.string.label_paypalNotHasBillingAgreement), SnackbarType.SNACKBAR_WARNING, false);
                paypalAgreementAdded = false;
            }
        } else {
            setLoaderVisible(false);
            hideLoading();
            ((BaseActivity) getActivity()).dismissProgressDialog();
            AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_ERROR, ((BaseActivity) getActivity()).snackBarContainer, message, 7000);
        }
    }

    /**
     * A successful installments save refreshes the whole checkout. A failure hides the loaders and
     * shows the message.
     */
    public final void onInstallmentsSaved(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;
        if (success) {
            refreshCheckout();
        } else {
            setLoaderVisible(false);
            hideLoading();
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    /**
     * Writes the chosen installments into the session payment map, or into a new map when none
     * exists. The method defaults to CreditCard when none is chosen. A saved card adds its token
     * id and object unless PayPal is selected. Example: "3" with a saved card gives installments
     * "3", paymentMethod, tokenId and cardExtraData.
     */
    public final void saveInstallments(String installments) {
        try {
            HashMap paymentData = new HashMap<>();
            if (StoreSessionCache.getInstance().regionMap != null) {
                paymentData = StoreSessionCache.getInstance().regionMap;
            }

            paymentData.put("installments", installments);
            String paymentMethod = orderPresenter.getPaymentMethod();
            if ((paymentMethod == null ? "" : paymentMethod).isEmpty()) {
                paymentData.put("paymentMethod", "CreditCard");
            } else {
                paymentData.put("paymentMethod", orderPresenter.getPaymentMethod());
            }

            if (savedCardModel != null && savedCardModel.getStoredCardResponseModel() != null && !isPayPalPaymentMethod()) {
                String selectedPaymentMethod = orderPresenter.getPaymentMethod();
                if (!(selectedPaymentMethod != null ? selectedPaymentMethod : "").equalsIgnoreCase("Paypal_Rest_Api")) {
                    paymentData.put("tokenId", savedCardModel.getStoredCardResponseModel().getId());
                    paymentData.put("cardExtraData", savedCardModel);
                }
            }

            StoreSessionCache.getInstance().regionMap = paymentData;

            // cardNumber is present only when onMapLoaded built a card to be saved, so this event
            // marks a new card.
            if (paymentData.get("cardNumber") != null) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                CheckoutEventData eventBuilder = new CheckoutEventData();
                eventBuilder.action = CheckoutEvent.AddNewCard;
                tracker.track(eventBuilder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps only the payment row at shippingIndex + 1 for the newly selected method and notifies
     * the whole adapter, without a full rebuild. The list must already hold that row.
     */
    public final void onPaymentMethodChanged(String message, boolean success) {
        if (!isReadyForNavigation()) return;

        if (success) {
            applyOrderModel(orderPresenter.getOrderModel());
            checkoutItems.remove(shippingIndex + 1);
            checkoutItems.add(
                    shippingIndex + 1,
                    getOrderResponse().getOrderInformation().getAvailablePaymentMethods().get(orderPresenter.getPaymentMethod()));
            CheckoutItemsAdapter adapter = checkoutAdapter;
            adapter.items = checkoutItems;
            adapter.notifyDataSetChanged();
            setLoaderVisible(false);
            AnalyticsTracker.getInstance().trackPaymentMethod(orderPresenter.getPaymentMethod());

            String paymentMethod = getOrderResponse().getOrderInformation().getPaymentMethod();
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            CheckoutEventData eventBuilder = new CheckoutEventData();
            eventBuilder.action = CheckoutEvent.ChangePaymentMethod;
            eventBuilder.paymentMethod = paymentMethod;
            tracker.track(eventBuilder);
            AnalyticsTracker stepTracker = AnalyticsTracker.getInstance();
            CheckoutEventData stepEventBuilder = new CheckoutEventData();
            stepEventBuilder.action = CheckoutEvent.SaveSecondStep;
            stepTracker.track(stepEventBuilder);
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            setLoaderVisible(false);
        }

        isFalabellaCreditPending = false;
    }

    /**
     * The incomplete-address flag is recomputed from the saved address before the refresh, so
     * updateActionButtons(true) still stays disabled while the address is incomplete.
     */
    public final void onShippingAddressSaved(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;
        if (success) {
            incompleteShippingAddress = !orderPresenter.getOrderModel().getOrderInformation().getShippingAddress().getComplete();
            isFalabellaCreditPending = false;
            refreshCheckout();
            updateActionButtons(true);
        } else {
            setLoaderVisible(false);
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    /**
     * Hides the loader on the first animation repeat after loading has ended.
     */
    @Override
    public final void onAnimationRepeat(Animator animator) {
        if (!loadingInProgress) {
            hideLoading();
        }
    }

    /**
     * Purchase tap: with undeliverable items, the list scrolls to the top and the first row is
     * rebound instead. Otherwise a processing dialog opens and either the express flow or a normal
     * submit runs. Any exception shows a warning, clears the rows and reloads the order, creating
     * the order manager if needed.
     */
    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnEndPurchase) {
            try {
                if (getOrderResponse().getOrderInformation().getUndeliverables() != null && getOrderResponse().getOrderInformation().getUndeliverables().size() != 0) {
                    checkoutRecyclerView.scrollToPosition(0);
                    checkoutAdapter.notifyItemChanged(0);
                } else {
                    if (getActivity() != null) {
                        BaseActivity baseActivity = (BaseActivity) getActivity();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("screenLoaderType", PurchaseEvent.PROCESSING_PURCHASE);
                        baseActivity.showProgressDialog(bundle);
                    }

                    if (isPaypalExpress) {
                        finishPaypalExpressCheckout();
                    } else {
                        // Clearing the pending flag makes handlePayPalBillingAgreement place the
                        // order instead of only forwarding payer details.
                        isPayPalBillingAgreementPending = false;
                        validateAndSubmit();
                    }
                }
            } catch (Exception e) {
                showSnackbar(getString(R.string.label_dataRecoveryError), SnackbarType.SNACKBAR_WARNING, false);
                clearCheckoutItems(true);

                if (orderPresenter == null) {
                    orderPresenter = new CheckoutOrderManager(this, getContext(), this, this);
                }

                orderPresenter.getOrder();
            }
        } else if (viewId == R.id.btnLoginCheckout) {
            launchScreen(BundleFactory.ofString("Source", "CheckoutMainFragment"), ScreenName.LOGIN_TABS);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    /**
     * Makes this fragment the activity's service handler, tracks the start and asks whether the
     * account email must be checked. The answer arrives in onOtpResult.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.toString(savedInstanceState);

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).serviceHandler = this;
        }

        returningFromPayment = false;

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        CheckoutEventData eventBuilder = new CheckoutEventData();
        eventBuilder.action = CheckoutEvent.Started;
        tracker.track(eventBuilder);

        if (otpPresenter == null) {
            otpPresenter = new OtpManager(this);
        }

        otpPresenter.isRequiered(OtpOptions.VALIDATE_ACCOUNT_EMAIL);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only PayPal payments start the session timer in onResume, so only they cancel it here.
        if (isPayPalPayment()) {
            Timer sessionTimer = SessionTimer.getInstance().timer;
            if (sessionTimer != null) {
                sessionTimer.cancel();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }

    /**
     * After a successful login, the back stack is popped to the current destination, keeping it,
     * and the same destination is opened again. needsLoginRefresh makes that new view start a full
     * load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent loginEvent) {
        if (loginEvent != null && loginEvent.success && getActivity() != null) {
            needsLoginRefresh = true;
            BaseActivity activity = (BaseActivity) getActivity();
            NavController navigator = activity.navController;

            if (navigator != null) {
                int destinationId = navigator.getCurrentDestination().getId();
                NavController currentNavigator = activity.navController;
                currentNavigator.popBackStack(destinationId, false, false);

                activity.navController.navigate(destinationId, null, null);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The PayPal session timer is cancelled and marked inactive while the screen is paused.
        // onResume restarts it.
        if (isPayPalPayment()) {
            SessionTimer sessionTimer = SessionTimer.getInstance();
            Timer timer = sessionTimer.timer;
            if (timer != null) {
                timer.cancel();
            }

            sessionTimer.active = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration is checked first because onViewCreated may already have registered this
        // fragment, and EventBus rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (isPayPalPayment()) {
            try {
                SessionTimer sessionTimer = SessionTimer.getInstance();
                sessionTimer.active = true;
                sessionTimer.start();
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        saveScrollState();
        // Unregistering in onStop is paired with registering in onViewCreated and onResume.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the screen. It may return early after returning from payment, after a one-shot skip,
     * or when logged out. Otherwise it creates the managers, starts either a full load or a
     * rebuild, sets the purchase button, collects the PayPal client metadata id when none is
     * stored, and registers the fragment result listeners and live-data observers.
     */
    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        if (returningFromPayment && getActivity() != null) {
            ((BaseActivity) getActivity()).openTab(0);
            return;
        }

        String paymentMethod = StoreSessionCache.getInstance().getOrderModel().getPaymentMethod();
        boolean paypalExpress = isPaypalExpress;
        MagnesResult magnesResult = null;
        // Express-checkout state from an earlier payment is discarded when the order's method is
        // no longer express checkout.
        if (paypalExpress && paymentMethod != null && !paymentMethod.equalsIgnoreCase("Paypal_Express_Checkout")) {
            isPaypalExpress = false;
            placeOrderModel = null;
            placeOrderResponse = null;
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Set when the success page was opened from a payment event. Only EventBus registration
        // happens on this pass.
        if (skipViewSetup) {
            skipViewSetup = false;
            return;
        }

        hideLoader();
        hideNavigationBar();

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dataListener = this;
        }
        AnalyticsTracker.getInstance().track(PageLoadingState.Started, "Checkout");

        Toolbar toolbar = (Toolbar) getView().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 14));

        totalsView = new CheckoutTotalsHelper(true, rootView, getContext());
        setContentView(rootView.findViewById(R.id.clSnackContainer));
        ((ImageView) rootView.findViewById(R.id.ivEmptyState))
                .setImageDrawable(getResources().getDrawable(R.drawable.ic_no_login, null));
        ((TextView) rootView.findViewById(R.id.tvEmptyStateTitle))
                .setText(getString(R.string.label_loginNeeded));
        rootView.findViewById(R.id.tvEmptyStateDesc).setVisibility(View.GONE);

        notLoggedLayout = (RelativeLayout) rootView.findViewById(R.id.rlNotLogged);
        notLoggedLayout.setVisibility(View.GONE);

        loginButtonLayout = (RelativeLayout) rootView.findViewById(R.id.rlLoginButton);
        loginButtonLayout.setVisibility(View.GONE);

        // Logged-out customers see the not-logged layout and a login button wired to onClick.
        if (!AppUtils.isUserLoggedIn(getActivity())) {
            loginButtonLayout.setVisibility(View.VISIBLE);
            notLoggedLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btnLoginCheckout).setOnClickListener(this);
        }

        checkoutRecyclerView = (RecyclerView) rootView.findViewById(R.id.rvCheckoutList);
        loadingOverlay = rootView.findViewById(R.id.vShadow);
        mainTotalLayout = (LinearLayout) rootView.findViewById(R.id.llMainTotal);
        loadingAnimation = (LottieAnimationView) rootView.findViewById(R.id.lottieLoadingCheckOut);
        loadingAnimation.addAnimatorListener(this);
        disabledButtonLayout = (RelativeLayout) rootView.findViewById(R.id.rlDisabledButton);
        enabledButtonLayout = (RelativeLayout) rootView.findViewById(R.id.rlEnabledButton);
        endPurchaseButton = (Button) rootView.findViewById(R.id.btnEndPurchase);
        endPurchaseButton.setOnClickListener(this);
        // Logged out: the login screen is launched automatically once, and the rest of setup is
        // skipped.
        if (!AppUtils.isUserLoggedIn(getActivity())) {
            if (showLoginTabs) {
                launchScreen(BundleFactory.ofString("Source", "CheckoutMainFragment"), ScreenName.LOGIN_TABS);
                showLoginTabs = false;
            }
            setLoaderVisible(false);
            return;
        }

        getContext();
        customerId = AppUtils.getCurrentCustomer().getCustomerId();
        if (orderPresenter == null) {
            orderPresenter = new CheckoutOrderManager(this, getContext(), this, this);
        }

        if (rewardsPresenter == null) {
            rewardsPresenter = new RewardsPointsManager(this, getContext());
        }

        if (paymentPlanPresenter == null) {
            paymentPlanPresenter = new PaymentPlanModel(this);
        }

        // A full load starts from invoice data. Otherwise the held order model is rebuilt without
        // a remote plan estimate, and the cart count and button state are updated.
        if (needsLoginRefresh) {
            shouldEstimatePaymentPlan = true;
            setBottomNavEnabled(true);
            needsLoginRefresh = false;
            orderPresenter.getInvoiceData();
        } else {
            shouldEstimatePaymentPlan = false;
            clearScreenLoader();
            requestPaymentPlanEstimate();
            updateItemCount();
            saveScrollState();
        }

        AnalyticsTracker.getInstance().trackScreen("Checkout");

        // A purchase still in progress keeps the processing loader up and the button disabled.
        // Otherwise the button is enabled only after a completed load.
        if (!orderPresenter.isProcessingBuy() && checkoutLoaded) {
            endPurchaseButton.setEnabled(true);
        } else if (orderPresenter.isProcessingBuy()) {
            showProcessingLoader();
            endPurchaseButton.setEnabled(false);
        }

        // The client metadata id is collected only while none is stored. An InvalidInputException
        // or a null id leaves "", so a later view tries again. placeOrder and the billing
        // agreement calls read it.
        if (StoreSessionCache.getInstance().tokenType.isEmpty()) {
            MagnesSDK magnes = MagnesSDK.getInstance();
            Context context = getContext();
            try {
                magnesResult = magnes.collectAndSubmit(context);
            } catch (InvalidInputException e) {
            }
            StoreSessionCache sessionCache = StoreSessionCache.getInstance();
            String metadataId = magnesResult == null ? null : magnesResult.getPaypalClientMetaDataId();
            sessionCache.tokenType = metadataId == null ? "" : metadataId;
        }

        // The address listeners are tied to the fragment's lifecycle and the OTP listener to the
        // view's. Each gets its own CheckoutResultListener.
        getParentFragmentManager().setFragmentResultListener("add_address_listener", this, new CheckoutResultListener(this, 1));
        getParentFragmentManager().setFragmentResultListener("update_address_listener", this, new CheckoutResultListener(this, 2));
        getParentFragmentManager().setFragmentResultListener("otp_listener", getViewLifecycleOwner(), new CheckoutResultListener(this, 3));

        orderReceiverLiveData.observe(getViewLifecycleOwner(), new CheckoutResultListener(this, 4));

        OrderModel orderModel = orderPresenter.getOrderModel();
        // Seeds the coupon live data with the order's existing coupon before observing, so the
        // coupon form starts with the applied code.
        if (couponLiveData.getValue() == null && orderModel != null && orderModel.getOrderInformation() != null
                && orderModel.getOrderInformation().getCoupon() != null) {
            couponPresenter.applyCoupon(orderModel.getOrderInformation().getCoupon().getCode());
        }

        couponLiveData.observe(getViewLifecycleOwner(), new CheckoutResultListener(this, 6));
    }

    /**
     * A successful update refreshes the checkout. A failure hides both loaders and shows the
     * message.
     */
    public final void onUpdateResult(String message, boolean success) {
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;
        if (success) {
            refreshCheckout();
        } else {
            setLoaderVisible(false);
            hideLoading();
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    /**
     * Receives the sticky payment result event.
     *
     * @param paymentResultEvent sticky event received
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void paymentEventReceived(PaymentResultEvent paymentResultEvent) {
        Objects.toString(paymentResultEvent.status);
        EventBus.getDefault().removeStickyEvent(PaymentResultEvent.class);
        placeOrderModel = paymentResultEvent.request;
        placeOrderResponse = paymentResultEvent.response;
        int[] statusOrdinals = CheckoutSwitchMaps.PAYMENT_STATUS;
        ResultStatus status = paymentResultEvent.status;
        switch (statusOrdinals[status.ordinal()]) {
            // Both cases set isPaypalExpress so the next purchase tap reopens the redirect, and
            // each queues its own error message.
            case 1:
                isPaypalExpress = true;
                snackbarType = SnackbarType.SNACKBAR_ERROR;
                statusMessage = getString(R.string.label_paypalCanceled);
                break;
            case 2:
                isPaypalExpress = true;
                snackbarType = SnackbarType.SNACKBAR_ERROR;
                statusMessage = getString(R.string.label_paypalError);
                break;
            case 3:
            case 4:
                isPaypalExpress = false;

                if (getActivity() != null) {
                    String message = "";

                    // Only these two methods add a pending-payment note, and only when the status
                    // is Pending. Every other finished payment opens the success page with an
                    // empty message.
                    if (getOrderResponse().getOrderInformation().getPaymentMethod().equals("PSE_HostedPaymentPage")) {
                        if (status.equals(ResultStatus.Pending)) {
                            message = getString(R.string.label_successSuccessWarningDescPse);
                        }
                    } else if (getOrderResponse().getOrderInformation().getPaymentMethod().equals("Falabellapay_Qr_Payment")) {
                        if (status.equals(ResultStatus.Pending)) {
                            message = getString(R.string.label_successSuccessWarningDescFPay);
                        }
                    }

                    // The order and adapter are cleared and both flags are set, so the next
                    // onViewCreated opens tab 0 instead of showing the finished order.
                    skipViewSetup = true;
                    orderPresenter.setOrderModel(null);
                    checkoutAdapter = null;
                    returningFromPayment = true;

                    CheckoutNavigation.openSuccessPage((BaseActivity) getActivity(), placeOrderResponse, true, message);
                }
                break;
            // Finishing the credit payment needs the place-order response for its order number and
            // completed id. Without it an error snackbar is shown.
            case 5:
                if (orderPresenter != null && orderPresenter.getPlaceOrderResponseModel() != null) {
                    isFalabellaCreditPending = true;
                    paymentPlanPresenter.finishFalabellaCredit(new PaymentPlanConfirmRequestModel(orderPresenter.getPlaceOrderResponseModel().getOrderNumber(), orderPresenter.getPlaceOrderResponseModel().getCompletedOrderId()), getContext());
                    break;
                }
                showSnackbar(getString(R.string.label_errorInPetition), SnackbarType.SNACKBAR_ERROR, false);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the sticky event with the PayPal payer info.
     *
     * @param payPalPayerEvent sticky event with PayPal info
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void paypalInfo(PayPalPayerEvent payPalPayerEvent) {
        EventBus.getDefault().removeStickyEvent(PayPalPayerEvent.class);
        paypalFirstName = payPalPayerEvent.firstName;
        paypalLastName = payPalPayerEvent.lastName;
        paypalEmail = payPalPayerEvent.email;
    }

    /**
     * Applies an order model to the manager and session. It may first switch an unavailable or
     * unsupported method, then resets payment data for zero payment, rebuilds the payment lists
     * and saves the selected installments. A method switch sends setPaymentMethodCall and returns
     * at once, skipping everything after it.
     */
    public final void applyOrderModel(OrderModel orderModel) {
        orderPresenter.setOrderModel(orderModel);

        // The first allowed method that is not itself unavailable, in the map's iteration order,
        // replaces the current one.
        if (AppUtils2.isUnavailablePaymentMethod(orderModel.getOrderInformation().getPaymentMethod())) {
            for (Map.Entry entry : orderModel.getOrderInformation().getAvailablePaymentMethods().entrySet()) {
                String paymentKey = entry.getKey().toString();

                if (((PaymentMethodResponseModel) entry.getValue()).getAllowed() && !AppUtils2.isUnavailablePaymentMethod(paymentKey)) {
                    orderPresenter.setPaymentMethod(paymentKey);
                    orderPresenter.setPaymentMethodCall();
                    return;
                }
            }
        }
        // For country "co", when the browser version check fails and the method is
        // PSE_HostedPaymentPage, the first other allowed method is chosen instead.
        if (AppUtils2.getCountryCode2().equals("co") && !AppUtils2.isChromeVersionSupported(getContext())
                && orderModel.getOrderInformation().getPaymentMethod() != null
                && orderModel.getOrderInformation().getPaymentMethod().equals("PSE_HostedPaymentPage")) {
            for (Map.Entry entry : orderModel.getOrderInformation().getAvailablePaymentMethods().entrySet()) {
                if (((PaymentMethodResponseModel) entry.getValue()).getAllowed() && !entry.getKey().toString().equals("PSE_HostedPaymentPage")) {
                    orderPresenter.setPaymentMethod(entry.getKey().toString());
                    orderPresenter.setPaymentMethodCall();
                    return;
                }
            }
        }

        // A zero_payment order (any letter case) clears the session payment map, so no card data
        // is sent.
        if (orderModel.getOrderInformation().getPaymentMethod() != null && orderModel.getOrderInformation().getPaymentMethod().toLowerCase().equals("zero_payment")) {
            StoreSessionCache.getInstance().regionMap = new HashMap<>();
        }

        if (orderModel.getOrderInformation().getPaymentMethod() != null
                && orderModel.getOrderInformation().getPaymentMethod().equalsIgnoreCase("Paypal_Rest_Api")
                && isPayPalPaymentMethod()) {
            orderPresenter.setPaymentMethod("Paypal_Rest_Api");
        }

        StoreSessionCache.getInstance().getOrderModel().setOrderModel(orderModel);

        paymentMethods = new PaymentMethodsList(CheckoutOrderData.availablePaymentMethods(orderModel.getOrderInformation()));
        hasSomeCardPayment = CheckoutOrderData.hasCardPayment;
        hasFPayPayment = CheckoutOrderData.hasFpayDebitPayment;
        savedCardsPresenter = new ResponseModelWrapper(CheckoutOrderData.savedCards(orderModel));

        OrderInformationModel orderInformationModel = orderModel.getOrderInformation();
        installmentsSetup:
        {
            try {
                // Installments default to 1. For a gateway card that is not PayPal, a saved card
                // is required, or the block is left without saving anything. The first selected
                // option wins: options 1, 3 (selected) and 6 save "3".
                Integer selectedInstallment = 1;
                if (orderInformationModel != null && orderInformationModel.getInstallmentOptions() != null) {
                    ArrayList gatewayNames = PaymentMethodNames.paymentGatewayNames;
                    String currentPaymentMethod = orderInformationModel.getPaymentMethod();

                    if (gatewayNames.contains(currentPaymentMethod == null ? "" : currentPaymentMethod) && !isPayPalPaymentMethod()) {
                        String selectedPaymentMethod = orderPresenter.getPaymentMethod();

                        if (!(selectedPaymentMethod != null ? selectedPaymentMethod : "").equalsIgnoreCase("Paypal_Rest_Api")) {
                            if (StoreSessionCache.getInstance().regionMap != null && StoreSessionCache.getInstance().regionMap.get("cardExtraData") != null) {
                                savedCardModel = (StoredCard) StoreSessionCache.getInstance().regionMap.get("cardExtraData");
                            }

                            if (savedCardModel == null) {
                                break installmentsSetup;
                            }

                            List<InstallmentOptionModel> installmentOptionsModelList = orderInformationModel.getInstallmentOptions();
                            savedCardModel.setInstallmentOptionsModelList(installmentOptionsModelList);

                            for (InstallmentOptionModel installmentOptionModel : installmentOptionsModelList) {
                                if (installmentOptionModel.getSelected()) {
                                    selectedInstallment = installmentOptionModel.getInstallments();
                                    break;
                                }
                            }

                            saveInstallments(selectedInstallment.toString());
                            break installmentsSetup;
                        }
                    }
                    // For PayPal with installment options, the PaypalAccount row model is rebuilt
                    // with the payer details and the selected installment is saved the same way.
                    if (orderInformationModel.getInstallmentOptions() != null
                            && orderInformationModel.getInstallmentOptions().size() > 0 && isPayPalPaymentMethod()) {
                        List<InstallmentOptionModel> installmentOptionsModelList = orderInformationModel.getInstallmentOptions();
                        installmentOptionsModel = new PaypalAccount(installmentOptionsModelList, paypalFirstName, paypalLastName, paypalEmail);

                        for (InstallmentOptionModel installmentOptionModel : installmentOptionsModelList) {
                            if (installmentOptionModel.getSelected()) {
                                selectedInstallment = installmentOptionModel.getInstallments();
                                break;
                            }
                        }
                        saveInstallments(selectedInstallment.toString());
                    }
                }
            } catch (Exception initialException) {
                initialException.printStackTrace();
            }
        }

        updateItemCount();
    }

    /**
     * Updates params after login
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshSettings(PaymentUpdateEvent paymentUpdateEvent) {
        // Consumes the sticky event and marks that the next view start needs a full reload. The
        // rows are cleared so they are rebuilt then.
        EventBus.getDefault().removeStickyEvent(PaymentUpdateEvent.class);
        // The payment form's billing address is the one the order bills to.
        if (paymentUpdateEvent.billingAddress != null && orderPresenter != null) {
            orderPresenter.setBillingAddress(paymentUpdateEvent.billingAddress);
        }
        needsLoginRefresh = true;
        clearCheckoutItems(true);
    }

    /**
     * Clears loaders and rows and queues a message by type: 1 queues the refresh-order warning, 2
     * queues the event's message ("" for null), and any other type queues nothing. The order is
     * then loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresherData(AddressUpdatedEvent addressUpdatedEvent) {
        clearScreenLoader();
        clearCheckoutItems(true);

        snackbarType = SnackbarType.SNACKBAR_SUCCESS;

        if (addressUpdatedEvent.type == 1) {
            snackbarType = SnackbarType.SNACKBAR_WARNING;
            statusMessage = getString(R.string.label_warningRefreshOrder);
        } else if (addressUpdatedEvent.type == 2) {
            String message = addressUpdatedEvent.message;
            statusMessage = message == null ? "" : message;
        }

        orderPresenter.getOrder();
    }

    /**
     * Confirms the PayPal billing agreement with the redirect's token and payer id plus the client
     * metadata id. isRedirectPending makes the next onOrderLoaded show the installments row. The
     * specific sticky event instance is removed after the request is sent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void responseRedirectPayPalBillingAgreement(PayPalRedirectEvent billingAgreementResponseEvent) {
        isRedirectPending = true;
        clearScreenLoader();
        String magnesSessionId = StoreSessionCache.getInstance().tokenType;
        BillingAgreementConfirmRequestModel billingAgreementConfirmRequestModel = new BillingAgreementConfirmRequestModel(
                billingAgreementResponseEvent.token, billingAgreementResponseEvent.payerId, "Paypal_Rest_Api", magnesSessionId);
        orderPresenter.confirmPayPalBillingAgreement(billingAgreementConfirmRequestModel);

        EventBus.getDefault().removeStickyEvent(billingAgreementResponseEvent);
    }

    /**
     * Shows the empty error layout for a connection error
     */
    public final void showConnectionError() {
        // Reuses the empty-state views for a connection error. View lookup failures are swallowed
        // so that the loaders are still hidden.
        try {
            ((ImageView) rootView.findViewById(R.id.ivEmptyState)).setImageResource(R.drawable.no_conection);
            ((TextView) rootView.findViewById(R.id.tvEmptyStateTitle)).setText(getString(R.string.label_errorBreatheDeeply));
            ((TextView) rootView.findViewById(R.id.tvEmptyStateDesc)).setText(getString(R.string.label_errorTrySoon));
            rootView.findViewById(R.id.tvEmptyStateDesc).setVisibility(View.VISIBLE);
            notLoggedLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        setLoaderVisible(false);
        hideLoading();
    }

    /**
     * Shows the loading state over the totals bar and purchase button, with the animation tinted
     * gray_300. The KeyPath "**" applies the tint to every layer. playAnimation is only called
     * when the animation is not already running.
     */
    public final void showLoading() {
        loadingInProgress = true;
        loadingOverlay.setVisibility(View.VISIBLE);

        mainTotalLayout.setClickable(false);

        if (mainTotalLayout.getTag().equals(1)) {
            mainTotalLayout.performClick();
        }

        mainTotalLayout.findViewById(R.id.tvFirstTotal).setVisibility(View.INVISIBLE);
        loadingAnimation.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            Context context = getContext();
            int color = androidx.core.content.ContextCompat.getColor(context, R.color.gray_300);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            LottieAnimationView animationView = loadingAnimation;
            com.airbnb.lottie.model.KeyPath keyPath = new com.airbnb.lottie.model.KeyPath("**");
            ColorFilter colorProperty = com.airbnb.lottie.LottieProperty.COLOR_FILTER;
            com.airbnb.lottie.value.LottieValueCallback<ColorFilter> filterCallback = new com.airbnb.lottie.value.LottieValueCallback<>(colorFilter);
            animationView.addValueCallback(keyPath, colorProperty, filterCallback);
        }

        if (!loadingAnimation.isAnimating()) {
            loadingAnimation.playAnimation();
        }

        rootView.findViewById(R.id.tvEndPurchaseText).setVisibility(View.GONE);
        endPurchaseButton.setClickable(false);
    }

    /**
     * Sets and refreshes the saved cards list
     */
    public final void loadSavedCards() {
        // Writes the order's saved cards into its information. When the method is creditcard, no
        // payment data exists yet, the total is positive and the first saved card has not expired,
        // that card is selected automatically and its metadata is sent. Otherwise the model is
        // applied and an estimate requested. A default billing address is requested when none is
        // held.
        if (!isReadyForNavigation()) return;
        List savedCards = CheckoutOrderData.savedCards(getOrderResponse());

        try {
            OrderModel order = getOrderResponse();
            order.getOrderInformation().setSavedCards(savedCards);
            orderPresenter.setOrderModel(order);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        OrderInformationModel orderInformation = getOrderResponse().getOrderInformation();
        if (orderInformation.getPaymentMethod() != null
                && orderInformation.getPaymentMethod().toLowerCase().equals("creditcard")
                && orderInformation.getSavedCards() != null
                && orderInformation.getSavedCards().size() > 0
                && StoreSessionCache.getInstance().regionMap == null
                && orderInformation.getGrandTotal() > 0.0D
                && !((StoredCardResponse) getOrderResponse().getOrderInformation().getSavedCards().get(0)).getExpired()) {
            StoreSessionCache.getInstance().getOrderModel().setOrderModel(getOrderResponse());
            StoredCard storedCard = savedCardModel = new StoredCard(getOrderResponse().getOrderInformation().getSavedCards().get(0), null);
            orderPresenter.setCardMetadata(storedCard.getStoredCardResponseModel());
        } else {
            applyOrderModel(getOrderResponse());
            requestPaymentPlanEstimate();
        }

        if (orderPresenter.getBillingAddress() == null) {
            orderPresenter.getDefaultBillingAddress();
        }
    }

    /**
     * Saves the current scroll state
     */
    public final void saveScrollState() {
        // Does nothing before the list and its layout manager exist.
        RecyclerView recyclerView = checkoutRecyclerView;
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerViewState = checkoutRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * Updates and saves the selected shipping address
     *
     * @param shippingAddress shipping address selected to replace
     */
    public final void updateShippingAddress(CustomerAddressModel shippingAddress) {
        // Replaces the shipping row at shippingIndex with the new address and rebinds the adapter.
        // A non-zero pickup store id is cleared and shipping options reset to "regular", so the
        // order ships to the address. The address is then sent to the order manager, purchase
        // enabled and a shipping refresh launched.
        selectedAddress = shippingAddress;

        checkoutItems.remove(shippingIndex);
        checkoutItems.add(shippingIndex, shippingAddress);
        CheckoutItemsAdapter adapter = checkoutAdapter;
        adapter.items = checkoutItems;
        adapter.notifyDataSetChanged();

        if (StoreSessionCache.getInstance().getOrderModel().getPickupStoreId() != null && StoreSessionCache.getInstance().getOrderModel().getPickupStoreId().intValue() != 0) {
            StoreSessionCache.getInstance().getOrderModel().setPickupStoreId(null);
            StoreSessionCache.getInstance().getOrderModel().resetShippingOptions("regular");
        }

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        CheckoutEventData eventBuilder = new CheckoutEventData();
        eventBuilder.action = CheckoutEvent.ChangeShippingAddress;
        tracker.track(eventBuilder);
        AnalyticsTracker stepTracker = AnalyticsTracker.getInstance();
        CheckoutEventData stepEventBuilder = new CheckoutEventData();
        stepEventBuilder.action = CheckoutEvent.SaveFirstStep;
        stepTracker.track(stepEventBuilder);

        orderPresenter.setShippingAddress(shippingAddress);
        hasValidShipping = true;
        updateActionButtons(true);
        OrderReceiverHolder shippingViewModel = shippingPresenter;
        DialogHelper.launch(new ShippingRefreshTask(shippingViewModel, null));
    }

    /**
     * Sets the stored card row's rewards state: a balance above 0 gives HAS_AVAILABLE, and a
     * balance of 0 or no rewards gives NOT_AVAILABLE with 0 points. A stored card row must already
     * be in checkoutItems.
     */
    @Override
    public final void onRewardsBalanceLoaded(boolean isAvailableBankRewards) {
        Long noPoints = 0L;
        if (!isReadyForNavigation()) return;
        if (getActivity() == null) return;
        setLoaderVisible(false);

        if (isAvailableBankRewards) {
            Long amountPoints = rewardsPresenter.getRewardsBalanceResponseModel().getBalancePointsAmount();
            if (amountPoints > 0L) {
                bankRewardsStatus = BankRewardsStatus.HAS_AVAILABLE_BANK_REWARDS;
            } else {
                bankRewardsStatus = BankRewardsStatus.NOT_AVAILABLE_BANK_REWARDS;
            }
            int position = orderPresenter.getStoredCardsCheckoutPresenterModelPosition(checkoutItems);

            StoredCard storedCard = (StoredCard) checkoutItems.get(position);
            storedCard.setBankRewardsStatus(bankRewardsStatus);
            storedCard.setBalancePointAmount(amountPoints);
            checkoutAdapter.notifyItemChanged(position, storedCard);
        } else {
            bankRewardsStatus = BankRewardsStatus.NOT_AVAILABLE_BANK_REWARDS;
            int position = orderPresenter.getStoredCardsCheckoutPresenterModelPosition(checkoutItems);

            StoredCard storedCard = (StoredCard) checkoutItems.get(position);
            storedCard.setBankRewardsStatus(bankRewardsStatus);
            storedCard.setBalancePointAmount(noPoints);
            checkoutAdapter.notifyItemChanged(position, storedCard);
        }
    }

    /**
     * Acts on objects sent back by rows and dialogs. Known strings confirm terms, save a tax id or
     * activate the partnership. Any other string submits when payment data exists and warns
     * otherwise. A BankRewardsModel asks for the card's rewards balance, and a Boolean places the
     * order directly.
     */
    @Override
    public final void onObjectReceived(Object result) {
        if (!isReadyForNavigation() || getActivity() == null) {
            return;
        }

        if (result instanceof String) {
            if (result.equals("acceptInternationalTerms")) {
                validateAndSubmit();
            } else if (result.equals("taxPayerId")) {
                isFalabellaCreditPending = false;
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                CheckoutEventData eventBuilder = new CheckoutEventData();
                eventBuilder.action = CheckoutEvent.SetTaxPayerId;
                tracker.track(eventBuilder);
                refreshCheckout();
            } else if (result.equals(getString(R.string.label_clarin365))) {
                snackbarType = SnackbarType.SNACKBAR_SUCCESS;
                statusMessage = getString(R.string.label_clarin365Activated);
                clearScreenLoader();
                clearCheckoutItems(false);
                orderPresenter.getOrder();
            } else if (StoreSessionCache.getInstance().regionMap != null) {
                if (isPaypalExpress) {
                    finishPaypalExpressCheckout();
                } else {
                    validateAndSubmit();
                }
            } else {
                showSnackbar(getString(R.string.label_paymentMethodConfirmation), SnackbarType.SNACKBAR_WARNING, false);
                updateActionButtons(false);
            }
        } else if (result instanceof BankRewardsModel) {
            // Both calls read regionMap and its cardExtraData entry without null checks, so this
            // branch needs a stored card in the payment data. A cardToken marks a new card, and
            // its token goes in the third PaymentCard slot. Otherwise the saved card's tokenId
            // goes in the first.
            BankRewardsModel selection = (BankRewardsModel) result;
            StoredCard storedCard = (StoredCard) StoreSessionCache.getInstance().regionMap.get("cardExtraData");

            if (StoreSessionCache.getInstance().regionMap.get("cardToken") != null) {
                clearScreenLoader();
                String firstDigits = storedCard.getStoredCardResponseModel().getFirstDigits();
                String cardToken = StoreSessionCache.getInstance().regionMap.get("cardToken").toString();
                String selectionValue = selection.getCvv();
                rewardsPresenter.getRewardsBalanceCall(new PaymentCard("",
                        firstDigits == null ? "" : firstDigits,
                        cardToken == null ? "" : cardToken,
                        selectionValue == null ? "" : selectionValue));
            } else {
                clearScreenLoader();
                String tokenId = StoreSessionCache.getInstance().regionMap.get("tokenId").toString();
                String firstDigits = storedCard.getStoredCardResponseModel().getFirstDigits();
                String selectionValue = selection.getCvv();
                rewardsPresenter.getRewardsBalanceCall(new PaymentCard(
                        tokenId == null ? "" : tokenId,
                        firstDigits == null ? "" : firstDigits,
                        "",
                        selectionValue == null ? "" : selectionValue));
            }
        }

        if (result instanceof Boolean) {
            showProcessingLoader();
            if (isPayPalPaymentMethod()) {
                orderPresenter.getBillingAgreement();
            } else {
                placeOrder();
            }
        }
    }

    /**
     * Sums item quantities, not distinct items (quantities 2 and 3 give 5), into
     * GalnevikApplication.retryCount, then refreshes the cart count and the purchase button state.
     * Errors are swallowed.
     */
    public final void updateItemCount() {
        try {
            if (getOrderResponse() == null || getOrderResponse().getOrderInformation() == null) {
                return;
            }
            Map<String, ProductOrderItemModel> items = getOrderResponse().getOrderInformation().getItems();
            ArrayList productDetailModels = new ArrayList<>();
            Iterator<ProductOrderItemModel> iterator = items.values().iterator();
            int itemCount = 0;
            while (iterator.hasNext()) {
                ProductDetailModel productDetailModel = iterator.next();
                productDetailModels.add(productDetailModel);
                itemCount += productDetailModel.getQuantity().intValue();
            }

            GalnevikApplication.retryCount = itemCount;
            refreshCartCount();
            updateContinueButtonState();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * An incomplete shipping address blocks purchase and starts the ADD_ADDRESS OTP check, whose
     * success opens the edit dialog in forced mode.
     */
    public final void checkShippingAddressComplete() {
        if (getOrderResponse() != null && getOrderResponse().getOrderInformation() != null) {
            CustomerAddressModel customerAddressModel = getOrderResponse().getOrderInformation().getShippingAddress();
            if (customerAddressModel != null && !customerAddressModel.getComplete()) {
                incompleteShippingAddress = true;
                forcedAddressUpdate = true;
                otpPresenter.isRequiered(OtpOptions.ADD_ADDRESS);
                updateActionButtons(false);
            }
        }
    }

    /**
     * A credit card method with no payment data queues a warning and disables purchase. Otherwise
     * purchase is enabled exactly when the order manager reports no errors.
     */
    public final void updateContinueButtonState() {
        if (PaymentMethodNames.creditCardKeys.contains(getOrderResponse().getOrderInformation().getPaymentMethod())
                && (StoreSessionCache.getInstance().regionMap == null || StoreSessionCache.getInstance().regionMap.isEmpty())) {
            statusMessage = getString(R.string.label_warningPaymentMethod);
            snackbarType = SnackbarType.SNACKBAR_WARNING;
            updateActionButtons(false);
            return;
        }
        updateActionButtons(orderPresenter.getErrorsFromResponse().isEmpty());
    }

    @Override
    public final void onEnabledToggled(boolean ignored) {
    }

    @Override
    public final void onCodeChanged(String ignored, boolean ignoredOther) {
    }

    /**
     * Returns false until the order manager exists, for example when onPause runs before a
     * logged-in setup.
     */
    public final boolean isPayPalPayment() {
        CheckoutOrderManager presenter = orderPresenter;
        return presenter != null && presenter.isPayPalPayment();
    }

    @Override
    public final void onResultReady(TextSourceEvent textSourceEvent) {
        showSnackbar(textSourceEvent.getText(), textSourceEvent.source, false);
    }

    /**
     * Receives message events.
     *
     * @param event normal event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(TextSourceEvent event) {
        if (event != null) {
            showSnackbar(event.getText(), event.source, false);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // rootView is kept because onViewCreated and the loading methods look up every view
        // through it.
        View view = inflater.inflate(R.layout.fragment_checkout_main, container, false);
        rootView = view;
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void spinnerOptionSelected(String option, String value) {
    }

    @Override
    public final void spinnerRetrieveData(String key) {
    }

    /**
     * Completion reloads the order from the order manager.
     */
    @Override
    public final void onCompleted() {
        orderPresenter.getOrder();
    }
}
