/*
 * Builds the payload sent when an order is placed, flattening the order information into the
 * compact shapes the request needs. The main constructor copies the total, coupon code and payment
 * fields, then runs the configure helpers; each reads the same OrderInformationModel and writes
 * one field: installments, per-package shipping method, per-item quantity, dependent payment
 * method or pickup store id. Payment data, extra fields, fingerprints and the billing address come
 * from the caller as given. Setters let callers adjust the payment method, total and flags
 * afterwards.
 */
package com.galnevik.android.model.order;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import app.model.pickup.PickupStoreModel;
import rewards.model.RewardsBalanceResponse;
import text.StringUtils;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.StoreSessionCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;

public final class PlaceOrderRequestModel {

    private static final String PAYMENT_METHOD_KEY = "paymentMethod";

    private static final String SHIPPING_METHOD_KEY = "shippingMethod";

    private static final String TAG = "b2";

    private PlaceOrderAddressModel billingAddress;

    private String coupon;

    private String creditCardBinNumber;

    private String creditCardHash;

    private String dependentPaymentMethod;

    private Map<String, Object> extraFields;

    private Map<String, Object> fingerprints;

    private Double grandTotal;

    private Integer installments;

    /**
     * Product key mapped to a one-entry map holding its quantity, built by configureItems.
     */
    private HashMap<String, HashMap<String, Integer>> items;

    /**
     * Transient, so Gson leaves it out of the serialized request; it still appears in toString.
     */
    private transient OrderModel orderModel;

    /**
     * Package key mapped to a one-entry map holding the selected shipping method.
     */
    private HashMap<String, HashMap<String, String>> packages;

    private Map<String, Object> paymentData;

    private String paymentMethod;

    private PlaceOrderAddressModel shippingAddress;

    private RewardsBalanceResponse rewardPoints;

    private Boolean acceptedCmrPointsSubscription;

    private Boolean paypalBillingAgreementEnabled;

    private Integer pickupStoreId;

    private String taxPayerId;


    public PlaceOrderRequestModel() {
    }

    /**
     * Takes the payment method name of the first selected installment option and stops there; it
     * stays null when none is selected. The options list must be non-null, or the loop throws.
     */
    private void configureDependentPaymentMethod(OrderInformationModel model) {
        Objects.toString(model.getInstallmentOptions());
        String str = null;
        for (InstallmentOptionModel installmentOptionModel : model.getInstallmentOptions()) {
            if (installmentOptionModel.getSelected()) {
                str = installmentOptionModel.getPaymentMethodName();
                break;
            }
        }
        this.dependentPaymentMethod = str;
    }

    /**
     * Defaults to 1 when the list is null or empty or nothing is selected. The loop has no break,
     * so the last selected option wins: options with 3 and 6 installments, both selected, give 6.
     */
    private void configureInstallments(OrderInformationModel model) {
        List<InstallmentOptionModel> installmentOptions = model.getInstallmentOptions();
        Integer valueOf = 1;
        if ((installmentOptions != null) && (!installmentOptions.isEmpty())) {
            for (InstallmentOptionModel installmentOptionModel : installmentOptions) {
                if (installmentOptionModel.getSelected()) {
                    valueOf = installmentOptionModel.getInstallments();
                }
            }
        }
        this.installments = valueOf;
    }

    /**
     * Each product key maps to a map with the single key quantity; an entry A with quantity 2
     * becomes A to {quantity: 2}. getItems must be non-null; an empty map gives an empty result.
     */
    private void configureItems(OrderInformationModel model) {
        HashMap<String, HashMap<String, Integer>> hashMap = new HashMap<>();
        for (Entry<String, ProductOrderItemModel> itemModel : model.getItems().entrySet()) {
            HashMap<String, Integer> hashMap2 = new HashMap<>();
            hashMap2.put("quantity", itemModel.getValue().getQuantity());
            hashMap.put(itemModel.getKey(), hashMap2);
        }
        this.items = hashMap;
    }

    /**
     * Packages with no selected quote are left out; if several quotes are selected, put keeps the
     * last one's method. Each package's quote list must be non-null.
     */
    private void configurePackages(OrderInformationModel model) {
        HashMap<String, HashMap<String, String>> hashMap = new HashMap<>();
        for (Entry<String, CheckoutPackageModel> packageModel : model.getPackages().entrySet()) {
            for (ShippingQuote shippingQuote : packageModel.getValue().getShippingQuotes()) {
                if (shippingQuote.getSelected()) {
                    HashMap<String, String> hashMap2 = MapsKt.hashMapOf(TuplesKt.to("shippingMethod", shippingQuote.getShippingMethod()));
                    hashMap.put(packageModel.getKey(), hashMap2);
                }
            }
        }
        this.packages = hashMap;
    }

    /**
     * Keeps the last numeric key in the pickup map's iteration order; non-numeric keys are skipped
     * and a null map leaves the id null. If parsing throws, for example on a digit string too
     * large for an int, the stack trace is printed and the scan stops, keeping any value already
     * set.
     */
    private void configurePickupStoreId(OrderInformationModel model) {
        Integer parseInt;
        try {
            if (model.getPickupStores() != null) {
                for (Entry<String, PickupStoreModel> pickupStore : model.getPickupStores().entrySet()) {
                    if (AppUtils2.isNumeric(pickupStore.getKey())) {
                        parseInt = Integer.parseInt(pickupStore.getKey());
                        pickupStoreId = parseInt;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * creditCardHash, rewardPoints, pickupStoreId and the two Boolean flags are not part of this
     * string.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlaceOrderRequestModel{grandTotal=");
        sb.append(this.grandTotal);
        sb.append(", coupon='");
        sb.append(this.coupon);
        sb.append('\'');
        sb.append(", installments=");
        sb.append(this.installments);
        sb.append(", packages=");
        sb.append(this.packages);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", shippingAddress=");
        sb.append(this.shippingAddress);
        sb.append(", billingAddress=");
        sb.append(this.billingAddress);
        sb.append(", dependentPaymentMethod='");
        sb.append(this.dependentPaymentMethod);
        sb.append('\'');
        sb.append(", paymentMethod='");
        sb.append(this.paymentMethod);
        sb.append('\'');
        sb.append(", paymentData=");
        sb.append(this.paymentData);
        sb.append(", extraFields=");
        sb.append(this.extraFields);
        sb.append(", fingerprints=");
        sb.append(this.fingerprints);
        sb.append(", creditCardBinNumber='");
        sb.append(this.creditCardBinNumber);
        sb.append('\'');
        sb.append(", orderModel=");
        sb.append(this.orderModel);
        sb.append(", taxPayerId=");
        return StringUtils.appendWithSuffix(sb, this.taxPayerId, "}");
    }

    /**
     * orderModel2 and its order information must be non-null, since both are dereferenced at once.
     * The helpers each write a different field and only read orderInformationModel, so their order
     * does not change the result.
     */
    public PlaceOrderRequestModel(OrderModel orderModel2, PlaceOrderAddressModel billingAddress, Map<String, Object> paymentData, Map<String, Object> extraFields, Map<String, Object> fingerprints, Map<String, String> shippingAddressFormFields) {
        OrderInformationModel orderInformationModel = orderModel2.getOrderInformation();
        this.grandTotal = orderInformationModel.getGrandTotal();
        // coupon stays null when the order carries no coupon.
        if (orderInformationModel.getCoupon() != null) {
            this.coupon = orderInformationModel.getCoupon().getCode();
        }
        configureInstallments(orderInformationModel);
        configurePackages(orderInformationModel);
        configureItems(orderInformationModel);
        configureDependentPaymentMethod(orderInformationModel);
        configurePickupStoreId(orderInformationModel);
        // A new address model is built from the order's shipping address together with the form
        // fields.
        this.shippingAddress = new PlaceOrderAddressModel(orderInformationModel.getShippingAddress(), shippingAddressFormFields);
        this.billingAddress = billingAddress;
        this.paymentMethod = orderInformationModel.getPaymentMethod();
        this.paymentData = paymentData;
        this.extraFields = extraFields;
        this.fingerprints = fingerprints;
        this.creditCardBinNumber = orderInformationModel.getCreditCardBinNumber();
        this.creditCardHash = orderInformationModel.getCreditCardHash();
        this.rewardPoints = orderInformationModel.getRewardPoints();
        this.orderModel = orderModel2;

        if (!StoreSessionCache.getInstance().lastError.isEmpty()) {
            this.taxPayerId = StoreSessionCache.getInstance().lastError;
        }
    }

    public PlaceOrderAddressModel getBillingAddress() {
        return this.billingAddress;
    }

    public String getCoupon() {
        return this.coupon;
    }

    public String getCreditCardHash() {
        return this.creditCardHash;
    }

    public String getDependentPaymentMethod() {
        return this.dependentPaymentMethod;
    }

    public Map<String, Object> getExtraFields() {
        return this.extraFields;
    }

    public Double getGrandTotal() {
        return this.grandTotal;
    }

    public Integer getInstallments() {
        return this.installments;
    }

    public HashMap<String, HashMap<String, Integer>> getItems() {
        return this.items;
    }

    public OrderModel getOrderModel() {
        return this.orderModel;
    }

    public HashMap<String, HashMap<String, String>> getPackages() {
        return this.packages;
    }

    /**
     * Unlike the other getters, the map passes through AppUtils.nonNullMap before being returned.
     */
    public Map<String, Object> getPaymentData() {
        return AppUtils.nonNullMap(this.paymentData);
    }

    public String getPaymentMethod() {
        return this.paymentMethod;
    }

    public PlaceOrderAddressModel getShippingAddress() {
        return this.shippingAddress;
    }

    /**
     * Not set by any constructor, so it stays null unless a caller sets it.
     */
    public void setAcceptedCmrPointsSubscription(Boolean valueOf) {
        this.acceptedCmrPointsSubscription = valueOf;
    }

    public void setDependentPaymentMethod(String str) {
        this.dependentPaymentMethod = str;
    }

    public void setGrandTotal(Double d) {
        this.grandTotal = d;
    }

    public void setPaymentData(Map<String, Object> map) {
        this.paymentData = map;
    }

    public void setPaymentMethod(String str) {
        this.paymentMethod = str;
    }

    /**
     * Not set by any constructor, so it stays null unless a caller sets it.
     */
    public void setPaypalBillingAgreementEnabled(Boolean valueOf) {
        this.paypalBillingAgreementEnabled = valueOf;
    }
}
