/*
 * Holds one checkout's order state and sends each checkout step as an asynchronous Retrofit
 * request. The steps are vouchers, shipping address and method, payment method, card metadata,
 * installments, invoice data, billing agreements and the final place-order call, and each reply
 * goes to a callback object that is handed this manager. Most requests are built from the order
 * model kept in StoreSessionCache, and the static accessors at the end expose private fields and
 * helpers to this package. Construction starts a Kount session when the country needs one, plus
 * two fingerprint profiling runs whose ids are kept for later calls. Helpers such as
 * hasPaymentMethods, kountMustBeExcluded and storePickupEnabled derive their answers from whatever
 * orderModel is current.
 */
package com.galnevik.android.model.checkout;

import com.kount.api.DataCollector;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.cms.CmsAPIService;
import com.galnevik.android.model.cms.StaticPaymentMethod;
import com.galnevik.android.model.customer.BillingAgreementConfirmRequestModel;
import com.galnevik.android.model.customer.BillingAgreementConfirmResponseModel;
import com.galnevik.android.model.customer.BillingAgreementLinks;
import com.galnevik.android.model.customer.BillingAgreementResponseModel;
import com.galnevik.android.model.customer.CreateBillingAgreementRequestModel;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.CustomerLoyalty;
import com.galnevik.android.model.customer.CmrPointsCheckout;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.model.customer.Link;
import com.galnevik.android.model.order.CouponRequestModel;
import com.galnevik.android.model.order.InstallmentOptionModel;
import com.galnevik.android.model.order.OrderHashModel;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.OrderModelBuilder;
import com.galnevik.android.model.order.OrderRequestModel;
import com.galnevik.android.model.order.CheckoutPackageModel;
import com.galnevik.android.model.order.PaymentMethodRequestModel;
import com.galnevik.android.model.order.PaymentMethodResponseModel;
import com.galnevik.android.model.order.PlaceOrderRequestModel;
import com.galnevik.android.model.order.PlaceOrderResponseModel;
import com.galnevik.android.model.order.ProductOrderItemModel;
import com.galnevik.android.model.order.SetInstallmentsRequest;
import com.galnevik.android.model.order.ShippingAddressRequestModel;
import com.galnevik.android.model.order.ShippingMethodRequestModel;
import com.galnevik.android.model.order.ShippingQuote;
import com.dalsalio.TrustDefender.RL.TMXProfiling;
import com.dalsalio.TrustDefender.RL.TMXProfilingHandle;
import com.dalsalio.TrustDefender.RL.TMXStatusCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.payment.model.StoredCard;
import app.payment.model.StoredCardResponse;
import app.config.CountryIds;
import app.contracts.CheckoutMainView;
import app.contracts.CustomerListContract;
import app.contracts.InvoiceTaxRegimensListener;
import callbacks.FlagListener;
import app.form.FormDataCallback;
import app.model.pickup.PickupStoreModel;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.CreditCardPaymentHelper;
import app.di.StoreSessionCache;

import retrofit2.Call;

public final class CheckoutOrderManager {

    public static final String TAG = "d0";
    /**
     * Shipping method name that marks a quote as store pickup; storePickupEnabled compares each
     * quote against it with case-sensitive equals.
     */
    private static final String SHIPPING_QUOTE_STORE = "store";
    /**
     * Empty string after removeAllItemsUndeliverable starts; otherwise whatever was last written
     * through the setters.
     */
    private String errorRemoving;
    private CustomerAddressModel billingAddress;
    private PlaceOrderRequestModel placeOrderModel;
    /**
     * Stays empty unless createKountSessionId finds that the country needs a session.
     */
    private String kountSessionId = "";
    /**
     * Starts empty rather than null, so removeAllItemsUndeliverable can check its size before any
     * list is set.
     */
    private List<ProductOrderItemModel> undeliverableList = new ArrayList<>();
    private List<String> skusList;
    private BillingAgreementLinks createBillingAgreementResponseModel;
    private BillingAgreementConfirmResponseModel billingAgreementConfirmResponseModel;
    private List<BillingAgreementResponseModel> billingAgreementResponseModel;
    private StaticPaymentMethod cmsInnerCard;
    private StaticPaymentMethod cmsPopUp;
    private boolean hasLoyaltyProgram = false;
    private String loyaltyName;
    private CmrPointsCheckout cmrPointsCheckoutModel;
    private CustomerLoyalty customerLoyaltyResponseModel;
    private CustomerInvoiceData invoiceDataModel;
    private List<CustomerInvoiceData> invoiceDataModels = new ArrayList<>();
    private List<InstallmentOptionModel> installmentOptionsModels;
    private String paymentMethod;
    private Context context;
    private CheckoutMainView checkoutMainViewModelInterface;
    private FormDataCallback galnevikPayTokenizerHandler;
    private FormDataCallback mercadoPagoTokenInterface;
    private StaticPaymentMethod paymentMethodModel;
    private CreditCardPaymentHelper paymentDataUtils;
    private OrderModel orderModel;
    /**
     * Starts false, and no method shown here sets it.
     */
    private boolean placeOrder = false;
    /**
     * Decided once, in the constructor, from the country code.
     */
    private boolean kountSessionNeeded;
    /**
     * Written only through setKountSessionProcessed; while false, kountMustBeExcluded always
     * answers true.
     */
    private boolean kountSessionProcessed;
    private String fingerprintSessionId;
    private String signifydFingerprintSessionId;
    private PlaceOrderResponseModel placeOrderResponseModel;
    /**
     * Count left by the last hasPaymentMethods call; it is 0 until that method runs.
     */
    private int availablePaymentMethods = 0;
    /**
     * Guard for placeOrderCall: while true, further place-order calls are dropped, and only
     * resetProcessingBuy clears it.
     */
    private boolean isProcessingBuy = false;

    /**
     * The view and both token handlers must be stored before the session and profiling calls below
     * run, because their results come back into this instance.
     */
    public CheckoutOrderManager(CheckoutMainView checkoutMainViewModelInterface,
                                Context context,
                                FormDataCallback galnevikPayTokenizerHandler,
                                FormDataCallback mercadoPagoTokenInterface) {
        this.checkoutMainViewModelInterface = checkoutMainViewModelInterface;
        this.mercadoPagoTokenInterface = mercadoPagoTokenInterface;
        this.galnevikPayTokenizerHandler = galnevikPayTokenizerHandler;
        // Both fingerprint ids start as empty strings, so the getters return "" until a profiling
        // result with TMX_OK arrives.
        fingerprintSessionId = "";
        signifydFingerprintSessionId = "";
        this.context = context;

        createKountSessionId();

        getProfileFingerprint();
        getProfileSignifydFingerprint();
    }

    private void createKountSessionId() {
        // The session is needed only when the CountryIds entry for the current country code is
        // above zero; a missing entry counts as zero through integerOrZero, so no session is made.
        kountSessionNeeded = AppUtils.integerOrZero(CountryIds.countryIds.get(AppUtils2.getCountryCode2())) > 0;

        if (kountSessionNeeded) {
            // A random UUID with its four dashes removed, for example
            // "123e4567-e89b-12d3-a456-426614174000" becomes the 32-character
            // "123e4567e89b12d3a456426614174000".
            kountSessionId = UUID.randomUUID().toString().replace("-", "");

            DataCollector collector = DataCollector.getInstance();
            String sessionId = kountSessionId;
            // The listener is given this manager so the collection result can be recorded on it.
            CheckoutCompletionListener completionHandler = new CheckoutCompletionListener(this);

            // With no context the collector cannot run, so the completion handler is told
            // CONTEXT_NOT_SET; callers therefore always receive exactly one callback either way.
            collector.collectForSession(sessionId, completionHandler);
        }
    }

    /**
     * Rebuilds the list from scratch on each call, so SKUs from an earlier order model never
     * linger.
     */
    private void createSkusList(OrderModel orderModel) {

        skusList = new ArrayList<>();

        // Order follows the values() iteration of the items map, so it depends on that map's type.
        for (ProductOrderItemModel item : orderModel.getOrderInformation().getItems().values()) {
            skusList.add(item.getSku());
        }
    }

    private void getProfileFingerprint() {

        // Cleared first, so an id from an earlier run is not reported while this run is pending or
        // if it fails.
        fingerprintSessionId = "";
        TMXProfiling.getInstance().profile(this::onFingerprintResult);
    }

    private void getProfileSignifydFingerprint() {

        signifydFingerprintSessionId = "";
        // Uses the TMXProfiling class from a different package than getProfileFingerprint, so the
        // two runs are separate and each fills its own id.
        com.dalsalio.TrustDefender.TMXProfiling.getInstance().profile(this::onSignifydFingerprintResult);
    }

    /**
     * Combiner for the zip in getAllCmsForPaymentRestrictions: stores both CMS blocks and returns
     * true as the single value the stream emits.
     */
    private Object storePaymentRestrictionCms(StaticPaymentMethod cmsInnerCard,
                                              StaticPaymentMethod cmsDisclaimer) throws Exception {

        this.cmsInnerCard = cmsInnerCard;
        this.cmsPopUp = cmsDisclaimer;

        return true;
    }

    /**
     * Stands in for a failed fetch with an empty-text model, so the zip still gets a value and the
     * other block is kept.
     */
    private static StaticPaymentMethod onErrorEmptyCmsInner(Throwable throwable) throws Exception {

        return new StaticPaymentMethod("");
    }

    private static StaticPaymentMethod onErrorEmptyCmsPopUp(Throwable throwable) throws Exception {

        return new StaticPaymentMethod("");
    }

    private void onFingerprintResult(TMXProfilingHandle.Result result) {

        try {

            // Any status other than TMX_OK leaves the id empty, and a null session id is also
            // turned into "".
            if (result.getStatus() == TMXStatusCode.TMX_OK) {
                String session_id = result.getSessionID();
                fingerprintSessionId = session_id == null ? "" : session_id;
            }
        } catch (Exception ignored) {

        }
    }

    private void onSignifydFingerprintResult(com.dalsalio.TrustDefender.TMXProfilingHandle.Result result) {

        try {

            // Same rule as onFingerprintResult: only a TMX_OK result sets the id, with null stored
            // as "".
            if (result.getStatus() == com.dalsalio.TrustDefender.TMXStatusCode.TMX_OK) {
                String session_id = result.getSessionID();
                signifydFingerprintSessionId = session_id == null ? "" : session_id;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds a remove request for this one SKU against the shared cached order and hands the
     * result to RemoveItemCallback together with the item.
     */
    private void removeProductUndeliverable(ProductOrderItemModel productOrderItemModel) {

        OrderModelBuilder orderModelBuilder = new OrderModelBuilder(productOrderItemModel.getSku(), StoreSessionCache.getInstance().getOrderModel());

        RetrofitClient.sharedInstance().getOrderAPIService().removeItem(orderModelBuilder.build())
                .enqueue(new RemoveItemCallback(this, productOrderItemModel));
    }

    private void storeOrderModelData(OrderModel orderModel) {

        // Writes both the local field and the shared cache's order, unlike setOrderModel, which
        // changes only the local field.
        this.orderModel = orderModel;
        StoreSessionCache.getInstance().getOrderModel().setOrderModel(orderModel);
    }

    /**
     * Needs orderModel to be set; it is read without a null check once the store settings carry a
     * non-empty loyalty program.
     */
    private void validateLoyalty() {
        if (StoreSessionCache.getInstance().getStoreSettings() != null
                && StoreSessionCache.getInstance().getStoreSettings().getStoreModel() != null
                && !StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getLoyaltyProgram().isEmpty()) {

            // A customer with a loyalty id supplies the name and a CustomerLoyalty model;
            // otherwise the name comes from the store settings and the loyalty model stays as it
            // was.
            if (this.orderModel.getOrderInformation().getCustomer() != null
                    && !this.orderModel.getOrderInformation().getCustomer().getLoyaltyId().isEmpty()) {
                hasLoyaltyProgram = true;
                loyaltyName = this.orderModel.getOrderInformation().getCustomer().getLoyaltyProgram();
                customerLoyaltyResponseModel = new CustomerLoyalty(loyaltyName, this.orderModel.getOrderInformation().getCustomer().getLoyaltyId());
            } else {
                // Both branches set the flag, so once the store has a loyalty program the flag is
                // true whether or not the customer is enrolled.
                hasLoyaltyProgram = true;
                loyaltyName = StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getLoyaltyProgram();
            }
        }
    }

    public void addVoucher(String voucherName) {

        // The coupon request pairs the voucher name with the shared cached order; the name also
        // goes to the callback.
        CouponRequestModel couponRequestModel = new CouponRequestModel(voucherName, StoreSessionCache.getInstance().getOrderModel());

        RetrofitClient.sharedInstance().getOrderAPIService().applyCoupon(couponRequestModel)
                .enqueue(new VoucherApplyCallback(this, voucherName));
    }

    public void confirmPayPalBillingAgreement(BillingAgreementConfirmRequestModel billingAgreementConfirmRequestModel) {

        RetrofitClient
                .sharedInstance().getCustomerAPIService().confirmPayPalBillingAgreement(billingAgreementConfirmRequestModel)
                .enqueue(new ConfirmBillingAgreementCallback(this));
    }

    public void createPayPalBillingAgreement(CreateBillingAgreementRequestModel createBillingAgreementRequestModel) {

        RetrofitClient.sharedInstance().getCustomerAPIService().createPayPalBillingAgreement(createBillingAgreementRequestModel)
                .enqueue(new CreateBillingAgreementCallback(this));
    }

    /**
     * The regimen id is wrapped in InvoiceTaxRegimeParams before the request, and the reply goes
     * to DigitalInvoiceCallback together with the listening fragment.
     */
    public void fetchDigitalInvoiceUsagesList(Integer invoiceTaxRegimenId, CustomerListContract digitalInvoiceFragment) {

        InvoiceTaxRegimeParams invoiceTaxRegimeParams = new InvoiceTaxRegimeParams(this, invoiceTaxRegimenId);

        RetrofitClient.sharedInstance().getCustomerAPIService().getDigitalInvoiceUsages(invoiceTaxRegimeParams)
                .enqueue(new DigitalInvoiceCallback(this, digitalInvoiceFragment));
    }

    /**
     * The reply is handed to OtpState together with the listener that takes the regimen list.
     */
    public void fetchInvoiceTaxRegimensList(InvoiceTaxRegimensListener invoiceTaxRegimensListener) {

        RetrofitClient.sharedInstance().getCustomerAPIService().getInvoiceTaxRegimes()
                .enqueue(new OtpState(this, invoiceTaxRegimensListener));
    }

    /**
     * Compares each invoice's id as text, so an id of 7 matches "7". The first match wins, and the
     * result is null when nothing matches or the list is empty.
     */
    public CustomerInvoiceData findRemoteInvoiceModelWithLocalId(String mod) {

        for (CustomerInvoiceData invoiceModel : invoiceDataModels) {

            if (String.valueOf(invoiceModel.getId()).equals(mod)) {
                return invoiceModel;
            }
        }

        return null;
    }

    public void getAllCmsForPaymentRestrictions() {

        try {

            CmsAPIService apiService = RetrofitClient.sharedInstance().getCmsAPIService();

            // Each fetch runs on the io scheduler, and its result is posted to the main looper
            // through a Handler.
            io.reactivex.Observable<StaticPaymentMethod> cmsInner = apiService.getStaticObsCms("checkout-intl-payment-restriction-information-box").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.from(new android.os.Handler(android.os.Looper.getMainLooper())::post));

            io.reactivex.Observable<StaticPaymentMethod> cmsPopup = apiService.getStaticObsCms("checkout-intl-payment-restriction-disclaimer").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.from(new android.os.Handler(android.os.Looper.getMainLooper())::post));

            // zip emits only after both fetches have produced a value, and the onErrorReturn
            // fallbacks make a failed fetch yield an empty model instead of ending the stream.
            io.reactivex.Observable.zip(cmsInner.onErrorReturn(CheckoutOrderManager::onErrorEmptyCmsInner),
                    cmsPopup.onErrorReturn(CheckoutOrderManager::onErrorEmptyCmsPopUp),
                    this::storePaymentRestrictionCms)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.schedulers.Schedulers.from(new android.os.Handler(android.os.Looper.getMainLooper())::post))
                    .timeout(60, TimeUnit.SECONDS)
                    .subscribe(new CheckoutObserver(this));
        } catch (Exception e) {

            // The catch covers only exceptions thrown while the chain is being built; failures
            // during the requests reach CheckoutObserver instead.
            e.getLocalizedMessage();
            // Setup failures go on to the saved cards as the stream's end would, but only while the
            // fragment is ready. The cast assumes the view is always a CheckoutMainFragment.
            CheckoutMainFragment fragment = (CheckoutMainFragment) checkoutMainViewModelInterface;
            if (fragment.isReadyForNavigation()) {
                fragment.loadSavedCards();
            }
        }
    }

    /**
     * Returns the first link whose rel is "approval_url", or null when none has it.
     */
    public Link getApprovalLink(List<Link> allLinks) {

        for (Link link : allLinks) {

            if (link.getRel().equals("approval_url")) {

                return link;
            }
        }

        return null;
    }

    public void getBillingAgreement() {

        RetrofitClient.sharedInstance().getCustomerAPIService()
                .getBillingAgreement()
                .enqueue(new CheckoutListCallback(this));
    }

    public void getCMSNoPaymentMethods() {

        RetrofitClient.sharedInstance().getCmsAPIService()
                .getStaticCMS("no-payment-method-available")
                .enqueue(new CmsTextCallback(this));
    }

    public void getDefaultBillingAddress() {

        RetrofitClient.sharedInstance().getCustomerAPIService().getAllAddresses()
                .enqueue(new DefaultBillingCallback(this));
    }

    /**
     * Returns the order's error list only when the order carries at least one warning or error;
     * with warnings alone that list is empty. With no order or no messages, a new empty list is
     * returned.
     */
    public List<String> getErrorsFromResponse() {

        List<String> errors = new ArrayList<>();

        if (getOrderModel() != null && getOrderModel().getMessages() != null) {
            if (getOrderModel().getMessages().getWarnings().size() > 0 ||
                    getOrderModel().getMessages().getErrors().size() > 0) {
                errors = getOrderModel().getMessages().getErrors();
            }
        }

        return errors;
    }

    /**
     * The cached list is replaced with an empty one before the request, so lookups while the
     * request is pending find nothing rather than stale entries.
     */
    public void getInvoiceData() {

        Call<Map<String, CustomerInvoiceData>> getInvoiceData = RetrofitClient.sharedInstance().getCustomerAPIService().getAllInvoiceData();

        invoiceDataModels = new ArrayList<>();

        getInvoiceData.enqueue(new InvoiceMapCallback(this));
    }

    /**
     * Reloads the order for the shared cached order model; OrderInfoCallback takes the reply.
     */
    public void getOrder() {

        OrderRequestModel orderRequestModel = new OrderRequestModel(StoreSessionCache.getInstance().getOrderModel());

        RetrofitClient.sharedInstance().getOrderAPIService()
                .getOrder(orderRequestModel)
                .enqueue(new OrderInfoCallback(this));
    }

    /**
     * Picks the first stored agreement whose tokenizer is "Paypal_Rest_Api"; a null or empty list,
     * or no match, gives null.
     */
    public BillingAgreementResponseModel getPayPalBillingAgreementModel() {

        List<BillingAgreementResponseModel> list = getBillingAgreementResponseModelList();

        if (list != null && list.size() > 0) {

            for (BillingAgreementResponseModel billingAgreementResponseModel : list) {

                if (billingAgreementResponseModel.getTokenizer().equals("Paypal_Rest_Api")) {

                    return billingAgreementResponseModel;
                }
            }
        }

        return null;
    }

    /**
     * Index of the first PaymentMethodResponseModel in the list, or -1 when there is none.
     */
    public int getPaymentMethodResponseModelPosition(List<Object> objects) {

        int position = 0;

        for (Object object : objects) {

            if (object instanceof PaymentMethodResponseModel) {

                return position;
            }

            position++;
        }

        return -1;
    }

    /**
     * Index of the first StoredCard, for example 1 for [header, card, card], or -1 when there is
     * none.
     */
    public int getStoredCardsCheckoutPresenterModelPosition(List<Object> objects) {

        int position = 0;

        for (Object object : objects) {

            if (object instanceof StoredCard) {

                return position;
            }

            position++;
        }

        return -1;
    }

    public boolean hasPaymentMethods() {

        boolean hasPaymentMethods = false;

        // Reset on each call, so the count always reflects the order being checked now.
        availablePaymentMethods = 0;

        if (orderModel != null && orderModel.getOrderInformation() != null) {

            for (Map.Entry<String, PaymentMethodResponseModel> entry : this.orderModel.getOrderInformation().getAvailablePaymentMethods().entrySet()) {

                String paymentMethod = entry.getKey().toString();
                PaymentMethodResponseModel paymentMethodResponseModel = entry.getValue();

                // A method counts only when it is allowed and AppUtils2.isInCountryValues is false
                // for its key. For three entries where two are allowed and one of those is in the
                // country values, the count becomes 1 and the result is true.
                if (paymentMethodResponseModel.getAllowed() &&
                        !AppUtils2.isInCountryValues(paymentMethod)) {

                    hasPaymentMethods = true;
                    availablePaymentMethods += 1;
                }
            }
        }

        return hasPaymentMethods;
    }

    /**
     * Needs orderModel to be set. A missing address, an address id of 0 or an empty first name
     * each make the address invalid.
     */
    public boolean isAnInvalidAddress() {

        return (orderModel.getOrderInformation().getShippingAddress() == null) ||
                getOrderModel().getOrderInformation().getShippingAddress().getId() == 0 ||
                getOrderModel().getOrderInformation().getShippingAddress().getFirstName().isEmpty();
    }

    public boolean isPayPalPayment() {

        // Case-insensitive substring test, so any method name containing "paypal", such as
        // "Paypal_Braintree_Payment", counts.
        if (orderModel != null &&
                orderModel.getOrderInformation() != null &&
                !orderModel.getOrderInformation().getPaymentMethod().isEmpty() &&
                orderModel.getOrderInformation().getPaymentMethod().toLowerCase().contains("paypal")) {

            return true;
        }

        return false;
    }

    public boolean kountMustBeExcluded() {
        // With no order, no session needed or the session not yet processed, the answer is always
        // to exclude.
        if(orderModel == null || !kountSessionNeeded || !kountSessionProcessed) {
            return true;
        }

        // Only the "CreditCard" method, matched ignoring case, can keep Kount; every other method
        // is excluded.
        if(orderModel.getOrderInformation().getPaymentMethod().equalsIgnoreCase("CreditCard")) {

            // nonNullList turns a missing country entry into an empty list, so such countries skip
            // the loop and return false.
            if (AppUtils.nonNullList((List) CountryIds.discountPaymentMethods.get(AppUtils2.getCountryCode2())).size() > 0) {
                for (String excluded : CountryIds.discountPaymentMethods.get(AppUtils2.getCountryCode2())) {
                    for (InstallmentOptionModel installmentOptionModel : orderModel.getOrderInformation().getInstallmentOptions()) {
                        // Excluded only when a selected installment option names one of the
                        // country's listed methods. For example, a selected option named "debit"
                        // with "debit" in the list returns true, while an unselected one does not.
                        if (installmentOptionModel.getSelected() && installmentOptionModel.getPaymentMethodName().equalsIgnoreCase(excluded)) {
                            return true;
                        }
                    }
                }
            }

            return  false;
        } else{
            return  true;
        }
    }

    public void placeOrderCall(PlaceOrderRequestModel placeOrderModel) {
        // A second call while the first is in flight returns at once without sending anything.
        if (isProcessingBuy) return;

        isProcessingBuy = true;
        this.placeOrderModel = placeOrderModel;
        Call<PlaceOrderResponseModel> placeOrder = RetrofitClient.sharedInstance().getOrderAPIService().placeOrder(this.placeOrderModel);

        // The flag is true only for the two PayPal method names, compared ignoring case, and goes
        // to the callback along with this manager.
        boolean is3dsPayment = this.placeOrderModel.getPaymentMethod().equalsIgnoreCase("Paypal_Rest_Api") ||
                this.placeOrderModel.getPaymentMethod().equalsIgnoreCase("Paypal_Braintree_Payment");

        placeOrder.enqueue(new CheckoutPaymentCallback(CheckoutOrderManager.this, is3dsPayment));
    }

    public void removeAllItemsUndeliverable() {
        // The stored error text is cleared before a new removal run starts.
        errorRemoving = "";

        // Only the first entry is sent from here, and an empty list sends nothing.
        if (undeliverableList.size() > 0) {
            removeProductUndeliverable(undeliverableList.get(0));
        }
    }

    /**
     * Same remove request as removeProductUndeliverable, but the reply goes to
     * RemoveFromCartCallback.
     */
    public void removeProductFromCheckout(ProductOrderItemModel undeliverable) {

        OrderModelBuilder orderModelBuilder = new OrderModelBuilder(undeliverable.getSku(), StoreSessionCache.getInstance().getOrderModel());

        RetrofitClient.sharedInstance().getOrderAPIService().removeItem(orderModelBuilder.build())
                .enqueue(new RemoveFromCartCallback(CheckoutOrderManager.this, undeliverable));
    }

    public void removeVoucher(String voucherName) {

        CouponRequestModel couponRequestModel = new CouponRequestModel(voucherName, StoreSessionCache.getInstance().getOrderModel());

        // Mirrors addVoucher but calls removeCoupon, with VoucherCallback taking the result.
        RetrofitClient.sharedInstance().getOrderAPIService().removeCoupon(couponRequestModel)
                .enqueue(new VoucherCallback(this, voucherName));
    }

    public void setCardMetadata(StoredCardResponse storedCardResponse) {
        OrderHashModel orderHashModel = null;

        // The card hash is sent only when AppUtils2.isHashableBin accepts the first digits;
        // otherwise both optional fields are null.
        if (AppUtils2.isHashableBin(storedCardResponse.getFirstDigits())) {
            orderHashModel = new OrderHashModel(
                    StoreSessionCache.getInstance().getOrderModel(),
                    storedCardResponse.getFirstDigits(),
                    null,
                    storedCardResponse.getHash()
            );
        } else {
            orderHashModel = new OrderHashModel(
                    StoreSessionCache.getInstance().getOrderModel(),
                    storedCardResponse.getFirstDigits(),
                    null,
                    null
            );
        }

        // With no payment method on the cached order, the view gets an invalid-payment-method
        // message and no request is sent. The cast assumes the view is a CheckoutMainFragment.
        if (StoreSessionCache.getInstance().getOrderModel().getPaymentMethod().isEmpty()) {
            ((CheckoutMainFragment) checkoutMainViewModelInterface).handleInstallmentsResult(context.getString(R.string.label_errorInvalidPaymentMethod), false);
            return;
        }

        RetrofitClient.sharedInstance().getOrderAPIService().setCardMetadata(orderHashModel)
                .enqueue(new InstallmentOptionsCallback(this));
    }

    public void setCreditCardPayment(StoredCardResponse storedCardResponse) {

        // Always sets "CreditCard" on the cached order; the stored card goes to
        // CardResponseCallback for the next step.
        PaymentMethodRequestModel paymentMethodRequestModel = new PaymentMethodRequestModel("CreditCard", StoreSessionCache.getInstance().getOrderModel());

        RetrofitClient.sharedInstance().getOrderAPIService().setPaymentMethod(paymentMethodRequestModel).enqueue(new CardResponseCallback(CheckoutOrderManager.this, storedCardResponse));
    }

    public void setInstallments(Integer installments) {

        // The installment count travels as its own argument beside the request built from the
        // cached order.
        RetrofitClient.sharedInstance().getOrderAPIService()
                .setInstallmentQuantity(installments, new SetInstallmentsRequest(StoreSessionCache.getInstance().getOrderModel()))
                .enqueue(new SaveInstallmentsCallback(this));
    }

    public void setPaymentMethodCall() {

        // Sends whatever setPaymentMethod last stored, which may be null if it was never called.
        PaymentMethodRequestModel paymentMethodRequestModel = new PaymentMethodRequestModel(paymentMethod, StoreSessionCache.getInstance().getOrderModel());

        RetrofitClient.sharedInstance().getOrderAPIService().setPaymentMethod(paymentMethodRequestModel).enqueue(new GetOrderCallback(this));
    }

    public void setShippingAddress(CustomerAddressModel customerAddressModel) {

        // Only the address id is sent, together with the cached order.
        ShippingAddressRequestModel shippingAddressRequestModel = new ShippingAddressRequestModel(customerAddressModel.getId(), StoreSessionCache.getInstance().getOrderModel());

        RetrofitClient.sharedInstance().getOrderAPIService().setShippingAddress(shippingAddressRequestModel).enqueue(new SaveShippingAddressCallback(this));
    }

    public void setShippingMethod(Integer packageId, String shippingMethod) {

        // The chosen method name also goes to ShippingOptionCallback.
        RetrofitClient.sharedInstance().getOrderAPIService().setShippingMethod(new ShippingMethodRequestModel(packageId, shippingMethod, StoreSessionCache.getInstance().getOrderModel()))
                .enqueue(new ShippingOptionCallback(this, shippingMethod));
    }

    /**
     * Needs orderModel to be set. Pickup stays on only if the order allows it and the device
     * reports Play services or Huawei services.
     */
    public boolean storePickupEnabled() {

        boolean storePickupEnabled = getOrderModel().getOrderInformation().getStorePickupEnabled();

        if (storePickupEnabled) {
            if (AppUtils2.isPlayServicesAvailable(context) || AppUtils2.isHuaweiServicesAvailable(context)) {
                storePickupEnabled = true;
            } else {
                storePickupEnabled = false;
            }
        }

        if (!storePickupEnabled) {
            return false;
        }

        // Copying into a TreeMap visits packages in key order.
        TreeMap<String, CheckoutPackageModel> packages = new TreeMap<>(getOrderModel().getOrderInformation().getPackages());

        for (Map.Entry<String, CheckoutPackageModel> entry : packages.entrySet()) {
            CheckoutPackageModel packageModel = entry.getValue();
            // The flag is cleared for each package and set again only when that package has a
            // "store" quote, so one package without it turns pickup off for the rest. For example,
            // packages A and B with quotes [home, store] and [home] end with false.
            if (storePickupEnabled) {
                storePickupEnabled = false;
                List<ShippingQuote> quotes = packageModel.getShippingQuotes();
                for (ShippingQuote shippingQuote : quotes) {
                    if (shippingQuote.getShippingMethod().equals(SHIPPING_QUOTE_STORE)) {
                        storePickupEnabled = true;
                    }
                }
            }
        }

        return storePickupEnabled;
    }

    public int getAvailablePaymentMethods() {
        // Passes the count through integerOrZero before returning it.
        return AppUtils.integerOrZero(availablePaymentMethods);
    }

    public CustomerAddressModel getBillingAddress() {
        return billingAddress;
    }

    public BillingAgreementConfirmResponseModel getBillingAgreementConfirmResponseModel() {
        return billingAgreementConfirmResponseModel;
    }

    public List<BillingAgreementResponseModel> getBillingAgreementResponseModelList() {
        return billingAgreementResponseModel;
    }

    public CmrPointsCheckout getCmrPointsCheckoutModel() {
        return cmrPointsCheckoutModel;
    }

    public StaticPaymentMethod getCmsInnerCard() {
        return cmsInnerCard;
    }

    public StaticPaymentMethod getCmsPopUp() {
        return cmsPopUp;
    }

    public BillingAgreementLinks getCreateBillingAgreementResponseModel() {
        return createBillingAgreementResponseModel;
    }

    public CustomerLoyalty getCustomerLoyaltyResponseModel() {
        return customerLoyaltyResponseModel;
    }

    public String getErrorRemoving() {
        return errorRemoving;
    }

    public String getFingerprintSessionId() {
        // A null id is reported as "".
        return fingerprintSessionId == null ? "" : fingerprintSessionId;
    }

    public List<InstallmentOptionModel> getInstallmentOptionsModels() {
        return installmentOptionsModels;
    }

    public CustomerInvoiceData getInvoiceDataModel() {
        return invoiceDataModel;
    }

    public List<CustomerInvoiceData> getInvoiceDataModels() {
        return invoiceDataModels;
    }

    public String getKountSessionId() {
        return kountSessionId;
    }

    public String getLoyaltyName() {
        // A null name, set when no loyalty program was found, is reported as "".
        return loyaltyName == null ? "" : loyaltyName;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public StaticPaymentMethod getPaymentMethodModel() {
        return paymentMethodModel;
    }

    public Map<String, PickupStoreModel> getPickupStores() {
        // Needs orderModel to be set; nonNullMap stands in for a missing pickup-store map.
        return AppUtils.nonNullMap(orderModel.getOrderInformation().getPickupStores());
    }

    public PlaceOrderRequestModel getPlaceOrderModel() {
        return placeOrderModel;
    }

    public PlaceOrderResponseModel getPlaceOrderResponseModel() {
        return placeOrderResponseModel;
    }

    public String getSignifydFingerprintSessionId() {
        // Unlike getFingerprintSessionId, returns the field with no null check.
        return signifydFingerprintSessionId;
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public List<ProductOrderItemModel> getUndeliverableList() {
        return undeliverableList;
    }

    public boolean isHasLoyaltyProgram() {
        return hasLoyaltyProgram;
    }

    public boolean isKountSessionNeeded() {
        return kountSessionNeeded;
    }

    public boolean isKountSessionProcessed() {
        return kountSessionProcessed;
    }

    public boolean isPlaceOrder() {
        return placeOrder;
    }

    public boolean isProcessingBuy() {
        return isProcessingBuy;
    }

    public void setBillingAddress(CustomerAddressModel billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCmrPointsCheckoutModel(CmrPointsCheckout cmrPointsCheckoutModel) {
        this.cmrPointsCheckoutModel = cmrPointsCheckoutModel;
    }

    public void setCustomerLoyaltyResponseModel(CustomerLoyalty customerLoyaltyResponseModel) {
        this.customerLoyaltyResponseModel = customerLoyaltyResponseModel;
    }

    public void setErrorRemoving(String errorRemoving) {
        this.errorRemoving = errorRemoving;
    }

    public void setInvoiceDataModel(CustomerInvoiceData invoiceDataModel) {
        this.invoiceDataModel = invoiceDataModel;
    }

    public void setInvoiceDataModels(List<CustomerInvoiceData> invoiceDataModels) {
        this.invoiceDataModels = invoiceDataModels;
    }

    /**
     * Sets only the local field; storeOrderModelData also updates the shared cache.
     */
    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setUndeliverableList(List<ProductOrderItemModel> undeliverableList) {
        this.undeliverableList = undeliverableList;
    }

    // Accessors for the callbacks of this package, which reach the presenter's state through them.

    static CheckoutMainView getCheckoutMainViewModelInterface(CheckoutOrderManager presenter) {
        return presenter.checkoutMainViewModelInterface;
    }

    static Context accessContext(CheckoutOrderManager presenter) {
        return presenter.context;
    }

    static String getPaymentMethodValue(CheckoutOrderManager presenter) {
        return presenter.paymentMethod;
    }

    static FormDataCallback getGalnevikPayTokenizerHandler(CheckoutOrderManager presenter) {
        return presenter.galnevikPayTokenizerHandler;
    }

    /**
     * The MercadoPago token callback is checkout's view, which also takes the card helper's flag
     * changes.
     */
    static FlagListener getMercadoPagoTokenInterface(CheckoutOrderManager presenter) {
        // The cast fails at runtime if the handler given to the constructor does not also
        // implement FlagListener.
        return (FlagListener) presenter.mercadoPagoTokenInterface;
    }

    static CreditCardPaymentHelper getPaymentDataUtils(CheckoutOrderManager presenter) {
        return presenter.paymentDataUtils;
    }

    /**
     * The only way paymentDataUtils gets set; the field stays null until this is called.
     */
    static void setPaymentDataUtils(CheckoutOrderManager presenter, CreditCardPaymentHelper paymentDataUtils) {
        presenter.paymentDataUtils = paymentDataUtils;
    }

    static Context getContext(CheckoutOrderManager presenter) {
        return presenter.context;
    }

    /**
     * Goes through storeOrderModelData, so the shared cache is updated too.
     */
    static void callStoreOrderModelData(CheckoutOrderManager presenter, OrderModel orderModel) {
        presenter.storeOrderModelData(orderModel);
    }

    static void callCreateSkusList(CheckoutOrderManager presenter, OrderModel orderModel) {
        presenter.createSkusList(orderModel);
    }

    static void callValidateLoyalty(CheckoutOrderManager presenter) {
        presenter.validateLoyalty();
    }

    static void callRemoveProductUndeliverable(CheckoutOrderManager presenter, ProductOrderItemModel item) {
        presenter.removeProductUndeliverable(item);
    }

    /**
     * The same empty fallback used for the inner CMS block in the zip.
     */
    static StaticPaymentMethod callLambdaCmsFallbackSecond(Throwable throwable) throws Exception {
        return onErrorEmptyCmsInner(throwable);
    }

    static StaticPaymentMethod callLambdaCmsFallbackThird(Throwable throwable) throws Exception {
        return onErrorEmptyCmsPopUp(throwable);
    }

    static List<ProductOrderItemModel> getUndeliverableListValue(CheckoutOrderManager presenter) {
        return presenter.undeliverableList;
    }

    static OrderModel getOrderModelValue(CheckoutOrderManager presenter) {
        return presenter.orderModel;
    }

    /**
     * Like setOrderModel, this leaves the shared cache untouched.
     */
    static void setOrderModelValue(CheckoutOrderManager presenter, OrderModel orderModel) {
        presenter.orderModel = orderModel;
    }

    static String getErrorRemovingValue(CheckoutOrderManager presenter) {
        return presenter.errorRemoving;
    }

    static void setErrorRemovingValue(CheckoutOrderManager presenter, String errorRemoving) {
        presenter.errorRemoving = errorRemoving;
    }

    /**
     * Clears the guard so placeOrderCall can send again.
     */
    static void resetProcessingBuy(CheckoutOrderManager presenter) {
        presenter.isProcessingBuy = false;
    }

    static void setBillingAgreementResponseModel(CheckoutOrderManager presenter, List<BillingAgreementResponseModel> models) {
        presenter.billingAgreementResponseModel = models;
    }

    static void setPlaceOrderResponseModel(CheckoutOrderManager presenter, PlaceOrderResponseModel model) {
        presenter.placeOrderResponseModel = model;
    }

    static void setInstallmentOptionsModels(CheckoutOrderManager presenter, List<InstallmentOptionModel> models) {
        presenter.installmentOptionsModels = models;
    }

    static void setCreateBillingAgreementResponseModel(CheckoutOrderManager presenter, BillingAgreementLinks model) {
        presenter.createBillingAgreementResponseModel = model;
    }

    static void setBillingAgreementConfirmResponseModel(CheckoutOrderManager presenter, BillingAgreementConfirmResponseModel model) {
        presenter.billingAgreementConfirmResponseModel = model;
    }

    static void setBillingAddress2(CheckoutOrderManager presenter, CustomerAddressModel address) {
        presenter.billingAddress = address;
    }

    /**
     * Once this is true, kountMustBeExcluded goes on to look at the order's payment method.
     */
    static void setKountSessionProcessed(CheckoutOrderManager presenter, boolean processed) {
        presenter.kountSessionProcessed = processed;
    }
}
