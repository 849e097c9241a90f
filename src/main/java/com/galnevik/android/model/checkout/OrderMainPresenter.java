/*
 * Holds the state of one payment-method screen in checkout and starts the network calls that
 * screen needs: the payment form, the customer's addresses, the PSE bank list, card metadata with
 * installments, the installment quantity and the payment method. Each call is enqueued with a
 * callback object that is handed this presenter, and fields such as formModel, orderModel,
 * loadFormsUtils, mapBankList and listCustomerAddress are written through the public static
 * setters near the end. Requests are built from the order in the StoreSessionCache singleton, not
 * from the orderModel field. Where the presenter reports straight to its view, it casts that view
 * to CheckoutPaymentFragment.
 */
package com.galnevik.android.model.checkout;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galnevik.android.R;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.order.InstallmentOptionModel;
import com.galnevik.android.model.order.OrderAPIService;
import com.galnevik.android.model.order.OrderHashModel;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.PaymentMethodRequestModel;
import com.galnevik.android.model.order.SetInstallmentsRequest;
import com.galnevik.android.model.store.StoreAPIService;
import com.galnevik.android.model.store.form.FormModel;

import app.checkout.dialogs.CheckoutPaymentFragment;
import app.config.PaymentMethodNames;
import app.di.AppUtils2;
import app.di.CreditCardPaymentHelper;
import app.di.FormViewBuilder;
import app.di.StoreSessionCache;
import app.form.FormDataCallback;
import callbacks.FlagListener;
import rewards.model.PaymentCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import app.contracts.CheckoutViewContract;

public final class OrderMainPresenter {

    /**
     * Null until it is set through setListCustomerAddressOf.
     */
    private List<CustomerAddressModel> listCustomerAddress;
    /**
     * The first six characters of the last id passed to setCardMetadata, after spaces are removed.
     */
    private String binNumber;

    private PaymentCard rewardsBalanceRequestModel;
    /**
     * Receives the results; the paths that report directly cast it to CheckoutPaymentFragment.
     */
    private CheckoutViewContract formViewModelInterface;
    private Context context;

    public String getSource() {
        return source;
    }

    public String getPaymentTitle() {
        return paymentTitle;
    }

    public String getPaymentKey() {
        return paymentKey;
    }

    public Boolean getPaymentGrouped() {
        return paymentGrouped;
    }

    private CreditCardPaymentHelper paymentDataUtils;

    private FormModel formModel;
    private FormViewBuilder loadFormsUtils;
    private OrderModel orderModel;
    /**
     * Starts as an empty list, so getInstallmentOptions returns non-null until
     * setInstallmentOptionsOf replaces the reference.
     */
    private List<InstallmentOptionModel> installmentOptions = new ArrayList<>();
    /**
     * Empty until a bank list is stored; getBankListPse treats a non-empty map as already loaded
     * and skips the request.
     */
    private HashMap<String, String> mapBankList = new HashMap<>();
    private CustomerAddressModel billingAddress;

    /**
     * These defaults stay in effect when no bundle is given or when a key is missing from it.
     */
    private String paymentKey = "";
    private String paymentTitle = "";
    private String source = "";
    private Boolean paymentGrouped = false;


    /**
     * A null bundle leaves every screen argument at its default; the source is read from the key
     * "Source" with a capital S.
     */
    public OrderMainPresenter(CheckoutViewContract formViewModelInterface, Context context, Bundle bundle) {
        this.formViewModelInterface = formViewModelInterface;
        this.context = context;
        if (bundle != null) {
            paymentKey = bundle.getString("paymentKey","");
            paymentTitle = bundle.getString("title","");
            source = bundle.getString("Source","");
            paymentGrouped = bundle.getBoolean("paymentGrouped", false);
        }

    }

    /**
     * If a form and its builder are already held, this reports the form as loaded without any
     * network call. Otherwise every key in PaymentMethodNames.creditCardKeys fetches the shared
     * form named "CreditCard", and any other key fetches the form named after paymentKey itself.
     * Example: a key listed in creditCardKeys requests "CreditCard", while a key not listed
     * requests its own name.
     */
    private void requestPaymentForm(View view) {

        String formName = paymentKey;

        StoreAPIService storeAPIService = RetrofitClient.sharedInstance().getStoreAPIService();
        // This call is created before the cache check. A Retrofit call sends nothing until it is
        // enqueued, and this one is enqueued only in the last branch.
        Call<FormModel> listResourceCall = storeAPIService.getForm(formName);

        if ((formModel != null) && (loadFormsUtils != null)) {

            ((CheckoutPaymentFragment)formViewModelInterface).onFormLoaded("", true);
        } else {
            if (PaymentMethodNames.creditCardKeys.contains(paymentKey)) {

                Call<FormModel> formModelCreditCardCall = storeAPIService.getForm("CreditCard");
                formModelCreditCardCall.enqueue(new com.galnevik.android.model.checkout.CheckoutOrderCallback(this, view));
            } else {

                listResourceCall.enqueue(new com.galnevik.android.model.checkout.CheckoutOrderCallback(this, view));
            }
        }
    }

    /**
     * Sorts the given list in place by id and returns that same list. The argument is cast, not
     * copied, so it must be an ArrayList or a ClassCastException is thrown.
     */
    private ArrayList<CustomerAddressModel> sortListById(final List<CustomerAddressModel> customerAddressModelList) {

        ArrayList<CustomerAddressModel> sortedJsonData = (ArrayList<CustomerAddressModel>) customerAddressModelList;
        Collections.sort(sortedJsonData, new com.galnevik.android.model.checkout.CustomerAddressIdComparator(this));

        return sortedJsonData;
    }

    /**
     * Requests all of the customer's addresses; CustomerAddressesCallback receives both this
     * presenter and the view.
     */
    public void getDefaultBillingAddress(View view) {

        RetrofitClient.sharedInstance().getCustomerAPIService().
                getAllAddresses().enqueue(new com.galnevik.android.model.checkout.CustomerAddressesCallback(this, view));
    }

    public void getBankListPse() {

        // A non-empty map reports success at once. An empty or null map triggers a fresh fetch
        // handled by KeyValueCallback.
        if ((mapBankList != null) && (mapBankList.size() > 0)) {

            ((CheckoutPaymentFragment)formViewModelInterface).onBankListLoaded("", true);
        } else {

            RetrofitClient.sharedInstance().getOrderAPIService().getBankListPSE()
                    .enqueue(new com.galnevik.android.model.checkout.KeyValueCallback(this));
        }
    }

    /**
     * Sends the card's BIN with the session order to get installment data. After spaces are
     * removed, the id needs at least six characters, or substring throws
     * StringIndexOutOfBoundsException. Example: "1234 5678 9012" becomes "123456789012", and the
     * BIN is "123456".
     */
    public void setCardMetadata(final String id) {

        binNumber = id.replace(" ", "").substring(0, 6);
        OrderHashModel orderHashModel;
        // The full id goes into the hash model only when AppUtils2.isHashableBin accepts the BIN;
        // otherwise only the BIN is sent.
        if (AppUtils2.isHashableBin(binNumber)) {

            orderHashModel = new OrderHashModel(StoreSessionCache.getInstance().getOrderModel(), binNumber, id, null);
        } else {

            orderHashModel = new OrderHashModel(StoreSessionCache.getInstance().getOrderModel(), binNumber, null, null);
        }

        // If the session order has no payment method, no request is made, and the view gets an
        // invalid-payment-method error through onInstallmentsResult.
        if (StoreSessionCache.getInstance().getOrderModel().getPaymentMethod().isEmpty()) {

            ((CheckoutPaymentFragment)formViewModelInterface).onInstallmentsResult(
                    context.getString(R.string.label_errorInvalidPaymentMethod), false);
        } else {

            OrderAPIService orderAPIService = RetrofitClient.sharedInstance().getOrderAPIService();
            Call<OrderModel> cardMetadata = orderAPIService.setCardMetadata(orderHashModel);
            cardMetadata.enqueue(new com.galnevik.android.model.checkout.InstallmentsCallback(this));
        }
    }

    /**
     * Always asks for an installment quantity of 1 on the session order; OrderModelCallback
     * handles the reply.
     */
    public void setInstallments() {

        OrderAPIService orderAPIServiceCallback = RetrofitClient.sharedInstance().getOrderAPIService();
        SetInstallmentsRequest setInstallmentsRequest = new SetInstallmentsRequest(StoreSessionCache.getInstance().getOrderModel());
        Call<OrderModel> installmentsCall = orderAPIServiceCallback.setInstallmentQuantity(1, setInstallmentsRequest);
        installmentsCall.enqueue(new com.galnevik.android.model.checkout.OrderModelCallback(this));
    }

    /**
     * loadFormsUtils must already be set, because its formValues is read here; the helper is built
     * with the current paymentKey.
     */
    public void setPaymentDataUtils(FormDataCallback formDataCallback, FlagListener flagListener) {

        paymentDataUtils = new CreditCardPaymentHelper(
                loadFormsUtils.formValues, paymentKey, flagListener, formDataCallback);
    }

    /**
     * Registers paymentKey as the payment method of the session order; the reply is handled by
     * ActionSheetFragment together with the given view.
     */
    public void setPaymentMethod(final View mView) {

        PaymentMethodRequestModel paymentMethod = new PaymentMethodRequestModel(paymentKey, StoreSessionCache.getInstance().getOrderModel());

        OrderAPIService orderAPIServiceCallback = RetrofitClient.sharedInstance().getOrderAPIService();
        orderAPIServiceCallback.setPaymentMethod(paymentMethod)
                .enqueue(new com.galnevik.android.model.checkout.ActionSheetFragment(this, mView));
    }

    public List<InstallmentOptionModel> getInstallmentOptions() {
        return installmentOptions;
    }

    public List<CustomerAddressModel> getListCustomerAddress() {
        return listCustomerAddress;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public FormViewBuilder getLoadFormsUtils() {
        return loadFormsUtils;
    }

    public CreditCardPaymentHelper getPaymentDataUtils() {
        return paymentDataUtils;
    }

    public HashMap<String, String> getMapBankList() {
        return mapBankList;
    }

    public FormModel getFormModel() {
        return formModel;
    }

    public CustomerAddressModel getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(CustomerAddressModel billingAddress) {
        this.billingAddress = billingAddress;
    }

    public PaymentCard getRewardsBalanceRequestModel() {
        return rewardsBalanceRequestModel;
    }

    public void setRewardsBalanceRequestModel(PaymentCard rewardsBalanceRequestModel) {
        this.rewardsBalanceRequestModel = rewardsBalanceRequestModel;
    }

    /**
     * The static methods from here to the end read or write a given presenter's private fields, or
     * run its private helpers, for use by other classes.
     */
    public static FormModel getFormModelOf(OrderMainPresenter orderMainPresenter) {
        return orderMainPresenter.formModel;
    }

    public static CheckoutViewContract getFormViewModelInterfaceOf(OrderMainPresenter orderMainPresenter) {
        return orderMainPresenter.formViewModelInterface;
    }

    public static OrderModel getOrderModelOf(OrderMainPresenter orderMainPresenter) {
        return orderMainPresenter.orderModel;
    }

    public static CustomerAddressModel getBillingAddressOf(OrderMainPresenter orderMainPresenter) {
        return orderMainPresenter.billingAddress;
    }

    /**
     * The list is returned as a raw type, so callers get no element type from it.
     */
    public static List getListCustomerAddressOf(OrderMainPresenter orderMainPresenter) {
        return orderMainPresenter.listCustomerAddress;
    }

    public static CreditCardPaymentHelper getPaymentDataUtilsOf(OrderMainPresenter orderMainPresenter) {
        return orderMainPresenter.paymentDataUtils;
    }

    public static String getPaymentKeyOf(OrderMainPresenter orderMainPresenter) {
        return orderMainPresenter.paymentKey;
    }

    /**
     * Delegates to the in-place sort, so the same ArrayList precondition applies.
     */
    public static ArrayList sortListByIdOf(OrderMainPresenter orderMainPresenter, List list) {
        return orderMainPresenter.sortListById(list);
    }

    public static void readContextOf(OrderMainPresenter orderMainPresenter) {
        Context context = orderMainPresenter.context;
    }

    public static void setFormModelOf(OrderMainPresenter orderMainPresenter, FormModel formModel) {
        orderMainPresenter.formModel = formModel;
    }

    public static void setOrderModelOf(OrderMainPresenter orderMainPresenter, OrderModel model) {
        orderMainPresenter.orderModel = model;
    }

    public static void setLoadFormsUtilsOf(OrderMainPresenter orderMainPresenter, FormViewBuilder formViewBuilder) {
        orderMainPresenter.loadFormsUtils = formViewBuilder;
    }

    /**
     * Stores the passed list reference without copying it, so later changes to that list show
     * through getInstallmentOptions.
     */
    public static void setInstallmentOptionsOf(OrderMainPresenter orderMainPresenter, List list) {
        orderMainPresenter.installmentOptions = list;
    }

    /**
     * A non-empty map stored here makes later calls to getBankListPse skip the network.
     */
    public static void setMapBankListOf(OrderMainPresenter orderMainPresenter, HashMap hashMap) {
        orderMainPresenter.mapBankList = hashMap;
    }

    public static void setBillingAddressOf(OrderMainPresenter orderMainPresenter, CustomerAddressModel customerAddressModel) {
        orderMainPresenter.billingAddress = customerAddressModel;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public static void setListCustomerAddressOf(OrderMainPresenter orderMainPresenter, ArrayList sortListById) {
        orderMainPresenter.listCustomerAddress = sortListById;
    }

    /**
     * Runs the private form request on behalf of other classes, with the same cache check.
     */
    public static void requestPaymentFormOf(OrderMainPresenter orderMainPresenter, View view) {
        orderMainPresenter.requestPaymentForm(view);
    }
}
