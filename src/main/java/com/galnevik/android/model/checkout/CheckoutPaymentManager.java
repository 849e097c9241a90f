/*
 * Drives the payment-method steps of checkout against the remote order and customer services. Each
 * public request method builds its request from the order model in StoreSessionCache, enqueues it
 * asynchronously, and hands this manager to a callback object. Those callbacks store results back
 * here through the static accessors and report to the PaymentMethodsView given at construction.
 * Static bridges such as setCardMetadata2 and applyOneInstallment expose the private card-metadata
 * and single-installment steps to the callback classes. The PayPal flow creates, confirms and
 * lists billing agreements, and getApprovalLink picks the approval link out of a returned link
 * list.
 */
package com.galnevik.android.model.checkout;

import android.content.Context;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.BillingAgreementConfirmRequestModel;
import com.galnevik.android.model.customer.BillingAgreementConfirmResponseModel;
import com.galnevik.android.model.customer.BillingAgreementLinks;
import com.galnevik.android.model.customer.BillingAgreementResponseModel;
import com.galnevik.android.model.customer.CreateBillingAgreementRequestModel;
import com.galnevik.android.model.customer.Link;
import com.galnevik.android.model.order.InstallmentOptionModel;
import com.galnevik.android.model.order.OrderAPIService;
import com.galnevik.android.model.order.OrderInformationModel;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.OrderRequestModel;
import com.galnevik.android.model.order.PaymentMethodRequestModel;
import com.galnevik.android.model.order.OrderHashModel;
import com.galnevik.android.model.order.SetInstallmentsRequest;
import com.galnevik.android.model.RetrofitClient;

import java.util.Iterator;
import java.util.List;

import app.di.AppUtils2;
import app.di.StoreSessionCache;

import app.payment.model.StoredCardResponse;

import viewmodel.PaymentMethodsView;
import views.CheckoutPaymentView;

public final class CheckoutPaymentManager {

    /**
     * The result fields below are null until they are written through the static setters or
     * setBillingAgreementResponseModel.
     */
    private BillingAgreementConfirmResponseModel billingAgreementConfirmResponseModel;
    private List<BillingAgreementResponseModel> billingAgreementResponseModel;
    /**
     * A plain flag set and read through its accessor pair; no request method in this class
     * consults it.
     */
    private boolean billingAgreementEnable = false;
    private BillingAgreementLinks createBillingAgreementResponseModel;
    private List<InstallmentOptionModel> installmentOptionsModels;
    private OrderInformationModel orderInformation;
    private OrderModel orderModel;
    private Context context;
    private PaymentMethodsView viewModelInterface;

    public CheckoutPaymentManager(PaymentMethodsView listener, Context context) {
        this.viewModelInterface = listener;
        this.context = context;
    }

    /**
     * Sends the stored card's first digits as card metadata for the session order, adding the card
     * hash only when AppUtils2.isHashableBin accepts those digits. The request goes out only if
     * the session order already has a non-empty payment method name. Otherwise the view gets the
     * invalid-payment-method message with a false flag and nothing is sent. The hash model is
     * built before that check, so on the error path it is simply dropped.
     */
    private void setCardMetadata(StoredCardResponse response) {
        OrderHashModel hashModel;
        String creditCardHashBin = response.getFirstDigits();
        Boolean _hashable = AppUtils2.isHashableBin(creditCardHashBin);
        if (_hashable) {
            String creditCardHash = response.getHash();
            hashModel = new OrderHashModel(StoreSessionCache.getInstance().getOrderModel(), creditCardHashBin, null, creditCardHash);
        } else {
            hashModel = new OrderHashModel(StoreSessionCache.getInstance().getOrderModel(), creditCardHashBin, null, null);
        }
        Boolean _empty = StoreSessionCache.getInstance().getOrderModel().getPaymentMethod().isEmpty();
        if (_empty) {
            String errorMessage = this.context.getString(R.string.label_errorInvalidPaymentMethod);
            PaymentMethodsView checkout = this.viewModelInterface;
            checkout.showMessage(errorMessage, false);
        } else {
            // PaymentInstallmentOptionsCallback receives the reply and gets this manager so it can
            // store the returned installment options.
            RetrofitClient.sharedInstance().getOrderAPIService().setCardMetadata(hashModel)
                    .enqueue(new PaymentInstallmentOptionsCallback(this));
        }
    }

    /**
     * Maps the flag to the payment method name the server expects: true gives the debit method
     * name and false gives "CreditCard". Both card-payment entry points and both static bridges go
     * through this mapping, so changing a name here changes every request that uses it.
     */
    private String getPaymentMethodName(boolean flag) {
        String methodName;
        if (flag) {
            methodName = "Falabellapay_Debit_Payment";
        } else {
            methodName = "CreditCard";
        }
        return methodName;
    }

    /**
     * Sets the installment quantity of the session order to a fixed 1; OrderResultCallback handles
     * the reply.
     */
    private void setOneInstallment() {
        OrderAPIService service = RetrofitClient.sharedInstance().getOrderAPIService();
        SetInstallmentsRequest request = new SetInstallmentsRequest(StoreSessionCache.getInstance().getOrderModel());
        service.setInstallmentQuantity(1, request).enqueue(new OrderResultCallback(this));
    }

    /**
     * ConfirmPayPalAgreementCallback handles the reply: it stores the confirmed agreement here and
     * reports the result to the view.
     */
    public void confirmPayPalBillingAgreement(BillingAgreementConfirmRequestModel orderModel) {
        RetrofitClient.sharedInstance().getCustomerAPIService().
                confirmPayPalBillingAgreement(orderModel).enqueue(new ConfirmPayPalAgreementCallback(this));
    }

    /**
     * CustomerInfoCallback receives the reply to the agreement creation.
     */
    public void createPayPalBillingAgreement(CreateBillingAgreementRequestModel requestModel) {
        RetrofitClient.sharedInstance().getCustomerAPIService().
                createPayPalBillingAgreement(requestModel).enqueue(new CustomerInfoCallback(this));
    }

    /**
     * Scans the links in order and returns the first whose rel equals "approval_url" exactly, with
     * case counting. An empty list or no match returns null. For example, with links whose rels
     * are self, approval_url and execute, the second link is returned.
     */
    public Link getApprovalLink(List<Link> links) {
        Iterator iterator = links.iterator();

        Link link;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            link = (Link) iterator.next();
        } while (!link.getRel().equals("approval_url"));

        return link;
    }

    public boolean isBillingAgreementEnable() {
        return this.billingAgreementEnable;
    }

    public void setBillingAgreementEnable(boolean isPayPalBillingAgreement) {
        this.billingAgreementEnable = isPayPalBillingAgreement;
    }

    public void getBillingAgreement() {
        RetrofitClient.sharedInstance().getCustomerAPIService().
                getBillingAgreement().enqueue(new BillingAgreementCallback(this));
    }

    /**
     * Requests the full order for the session order model; PaymentOrderInfoCallback receives the
     * reply.
     */
    public void getOrder() {
        OrderRequestModel orderRequestModel = new
                OrderRequestModel(StoreSessionCache.getInstance().getOrderModel());

        RetrofitClient.sharedInstance().getOrderAPIService().
                getOrder(orderRequestModel).enqueue(new PaymentOrderInfoCallback(this));
    }

    /**
     * Sets only the payment method name, with no stored card. The same flag is also passed to
     * FpayDebitCallback.
     */
    public void setCreditCardListPayment(boolean flag) {
        OrderAPIService service = RetrofitClient.sharedInstance().getOrderAPIService();
        String paymentMethodName = getPaymentMethodName(flag);
        service.setPaymentMethod(new PaymentMethodRequestModel(paymentMethodName,
                StoreSessionCache.getInstance().getOrderModel())).enqueue(new FpayDebitCallback(this, flag));
    }

    /**
     * Sends the same request as setCreditCardListPayment, but CardPaymentCallback also receives
     * the chosen stored card along with the flag.
     */
    public void setCreditCardPayment(StoredCardResponse storedCard, boolean flag) {
        OrderAPIService service = RetrofitClient.sharedInstance().getOrderAPIService();
        String paymentMethodName = getPaymentMethodName(flag);
        service.setPaymentMethod(new PaymentMethodRequestModel(paymentMethodName,
                StoreSessionCache.getInstance().getOrderModel())).enqueue(new CardPaymentCallback(this, storedCard, flag));
    }

    /**
     * Sends the fixed method name "Paypal_Rest_Api". SetPaypalPaymentMethodCallback then refreshes
     * the session order from the reply and reports through showPaypalResult.
     */
    public void setPaypalPaymentMethod() {
        RetrofitClient.sharedInstance().getOrderAPIService().setPaymentMethod
                (new PaymentMethodRequestModel("Paypal_Rest_Api", StoreSessionCache.getInstance().getOrderModel()))
                .enqueue(new SetPaypalPaymentMethodCallback(this));
    }

    /**
     * The static methods from here down let the callback classes in this package reach private
     * state, and each takes the manager as its first argument. This one returns the raw List form
     * of the field that the typed getter also returns.
     */
    public static List getBillingAgreementResponseModel2(CheckoutPaymentManager checkoutPaymentManager) {
        return checkoutPaymentManager.billingAgreementResponseModel;
    }

    public static Context getContext(CheckoutPaymentManager checkoutPaymentManager) {
        return checkoutPaymentManager.context;
    }

    public static OrderModel getOrderModel2(CheckoutPaymentManager checkoutPaymentManager) {
        return checkoutPaymentManager.orderModel;
    }

    public static PaymentMethodsView getViewModelInterface(CheckoutPaymentManager checkoutPaymentManager) {
        return checkoutPaymentManager.viewModelInterface;
    }

    /**
     * Returns the same viewModelInterface object as getViewModelInterface, seen through the
     * CheckoutPaymentView type; no separate view is stored.
     */
    public static CheckoutPaymentView getPaymentViewModelInterface(CheckoutPaymentManager checkoutPaymentManager) {
        return checkoutPaymentManager.viewModelInterface;
    }

    /**
     * Identical to resolvePaymentMethodName; both delegate to the private getPaymentMethodName.
     */
    public static String getPaymentMethodNameFor(CheckoutPaymentManager checkoutPaymentManager, boolean flag) {
        return checkoutPaymentManager.getPaymentMethodName(flag);
    }

    public static void setBillingAgreementConfirmResponseModel(CheckoutPaymentManager checkoutPaymentManager, BillingAgreementConfirmResponseModel billingAgreementConfirmResponseModel) {
        checkoutPaymentManager.billingAgreementConfirmResponseModel = billingAgreementConfirmResponseModel;
    }

    /**
     * Raw-List counterpart of the instance setter setBillingAgreementResponseModel. Both write the
     * same field, so elements set through this path are not type-checked.
     */
    public static void setBillingAgreementResponseModel2(CheckoutPaymentManager checkoutPaymentManager, List billingAgreementResponseModel) {
        checkoutPaymentManager.billingAgreementResponseModel = billingAgreementResponseModel;
    }

    public static void setCreateBillingAgreementResponseModel(CheckoutPaymentManager checkoutPaymentManager, BillingAgreementLinks billingAgreementLinks) {
        checkoutPaymentManager.createBillingAgreementResponseModel = billingAgreementLinks;
    }

    public static void setInstallmentOptionsModels(CheckoutPaymentManager checkoutPaymentManager, List installmentOptionsModels) {
        checkoutPaymentManager.installmentOptionsModels = installmentOptionsModels;
    }

    public static void setOrderInformation(CheckoutPaymentManager checkoutPaymentManager, OrderInformationModel orderInformationModel) {
        checkoutPaymentManager.orderInformation = orderInformationModel;
    }

    public static void setOrderModel(CheckoutPaymentManager checkoutPaymentManager, OrderModel orderModel) {
        checkoutPaymentManager.orderModel = orderModel;
    }

    public static String resolvePaymentMethodName(CheckoutPaymentManager checkoutPaymentManager, boolean flag) {
        return checkoutPaymentManager.getPaymentMethodName(flag);
    }

    /**
     * Static bridge to the private setCardMetadata, with the same empty-payment-method check
     * before any request is sent.
     */
    public static void setCardMetadata2(CheckoutPaymentManager checkoutPaymentManager, StoredCardResponse storedCardResponse) {
        checkoutPaymentManager.setCardMetadata(storedCardResponse);
    }

    /**
     * Static bridge to the private single-installment request.
     */
    public static void applyOneInstallment(CheckoutPaymentManager checkoutPaymentManager) {
        checkoutPaymentManager.setOneInstallment();
    }

    public BillingAgreementConfirmResponseModel getBillingAgreementConfirmResponseModel() {
        return this.billingAgreementConfirmResponseModel;
    }

    public List<BillingAgreementResponseModel> getBillingAgreementResponseModel() {
        return this.billingAgreementResponseModel;
    }

    public BillingAgreementLinks getCreateBillingAgreementResponseModel() {
        return this.createBillingAgreementResponseModel;
    }

    public List<InstallmentOptionModel> getInstallmentOptionsModels() {
        return this.installmentOptionsModels;
    }

    public OrderInformationModel getOrderInformation() {
        return this.orderInformation;
    }

    public OrderModel getOrderModel() {
        return this.orderModel;
    }

    public void setBillingAgreementResponseModel(List<BillingAgreementResponseModel> billingAgreementResponseModel) {
        this.billingAgreementResponseModel = billingAgreementResponseModel;
    }
}
