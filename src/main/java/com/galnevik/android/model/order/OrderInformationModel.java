/*
 * Holds an order's checkout state: amounts, payment options and choice, coupon, packages,
 * addresses, items, pickup stores and saved cards, with few setters. Most amount and flag getters
 * go through AppUtils, so callers get zero or false instead of null. Some collections are wrapped
 * with nonNullList or nonNullMap, while other getters return the raw field. Reward points and the
 * shipping quote stay as raw JSON and are converted with Gson on each read, and messages come from
 * the OrderModel given to the constructor.
 */
package com.galnevik.android.model.order;

import app.di.AppUtils;
import app.model.pickup.PickupStoreModel;

import app.payment.model.StoredCardResponse;

import app.product.PromotionalPrice2;

import partnership.PartnershipOrderResponse;

import rewards.model.RewardsBalanceResponse;

import com.galnevik.android.model.customer.CustomerAddressModel;

import java.util.List;
import java.util.Map;

public final class OrderInformationModel {
    private Double grandTotal;
    private Double subTotal;
    private Double taxAmount;
    private Double taxAmountSaved;
    private Double shippingDiscountAmount;
    private Double totalDiscountAmount;
    private Double shippingAmount;
    private Double originalShippingAmount;
    private Double galnevikPlusSavedAmount;
    private List<PromotionalPrice2> promotionalPoints;
    private Double loyaltyPointsAccrued;
    private Map<String, PaymentMethodResponseModel> availablePaymentMethods;
    private String paymentMethod;
    private CouponResponseModel coupon;
    private Double cartRuleDiscount;
    private List<InstallmentOptionModel> installmentOptions;
    private List<String> undeliverables;
    private Map<String, CheckoutPackageModel> packages;
    private FastestShippingModel fastestShippingModel;
    private CustomerAddressModel shippingAddress;
    private CustomerModel customer;
    private Map<String, ProductOrderItemModel> items;
    private String creditCardBinNumber;
    private String creditCardHash;
    private Map<String, PickupStoreModel> pickupStores;
    private Boolean storePickupEnabled;
    private Double partnershipDiscount;
    private String geohash;
    /**
     * This field and rewardPoints stay as raw JSON; their getters convert them only when they hold
     * a JSON object, and otherwise return null.
     */
    private com.google.gson.JsonElement shippingQuote;
    private com.google.gson.JsonElement rewardPoints;
    private Boolean hasInternationalPaymentRestriction;
    private Double grandTotalInAnotherCurrency;
    private String paymentMethodName;
    private StoredCardResponse creditCard;
    private String financialValidationId;
    /**
     * Written only through setSavedCards, which replaces null with an empty list; until then
     * getSavedCards returns null.
     */
    private List<StoredCardResponse> savedCards;
    private List<PartnershipOrderResponse> partnerships;
    private Double galnevikCreditCardDiscount;

    /**
     * Creates a new Gson and a RewardPointsTypeToken on every call, so each call parses again and
     * returns a fresh object. Any value other than a JSON object, including a missing one, gives
     * null.
     */
    public RewardsBalanceResponse getRewardPoints() {
        if (rewardPoints instanceof com.google.gson.JsonObject) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Object object = gson.fromJson(rewardPoints, new RewardPointsTypeToken(this).getType());
            return (RewardsBalanceResponse) object;
        }
        return null;
    }

    /**
     * Scans in list order and returns the first option whose getSelected is true. It returns null
     * when none is selected or the list is empty; installmentOptions must not be null, since
     * isEmpty is called on it directly.
     */
    public InstallmentOptionModel getSelectedInstallmentOption() {
        if (!installmentOptions.isEmpty()) {
            for (InstallmentOptionModel model : installmentOptions) {
                if (model.getSelected()) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Same conversion as getRewardPoints, but with ShippingQuoteTypeToken, giving a ShippingQuote
     * or null.
     */
    public ShippingQuote getShippingQuote() {
        if (shippingQuote instanceof com.google.gson.JsonObject) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Object object = gson.fromJson(shippingQuote, new ShippingQuoteTypeToken(this).getType());
            return (ShippingQuote) object;
        }
        return null;
    }

    /**
     * Prints raw fields, so nulls appear as null rather than the zero or empty values the getters
     * return. promotionalPoints, cartRuleDiscount, fastestShippingModel, creditCardHash,
     * storePickupEnabled, shippingQuote, savedCards and partnerships are not printed, and
     * rewardPoints prints as its JSON text.
     */
    @Override
    public String toString() {
        return "OrderInformation{" +
                "grandTotal=" + grandTotal +
                ", subTotal=" + subTotal +
                ", taxAmount=" + taxAmount +
                ", taxAmountSaved=" + taxAmountSaved +
                ", shippingDiscountAmount=" + shippingDiscountAmount +
                ", totalDiscountAmount=" + totalDiscountAmount +
                ", shippingAmount=" + shippingAmount +
                ", originalShippingAmount=" + originalShippingAmount +
                ", galnevikPlusSavedAmount=" + galnevikPlusSavedAmount +
                ", loyaltyPointsAccrued=" + loyaltyPointsAccrued +
                ", availablePaymentMethods=" + availablePaymentMethods +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", coupon=" + coupon +
                ", installmentOptions=" + installmentOptions +
                ", undeliverables=" + undeliverables +
                ", packages=" + packages +
                ", shippingAddress=" + shippingAddress +
                ", customer=" + customer +
                ", items=" + items +
                ", creditCardBinNumber='" + creditCardBinNumber + '\'' +
                ", pickupStores=" + pickupStores +
                ", geohash='" + geohash + '\'' +
                ", partnershipDiscount='" + partnershipDiscount + '\'' +
                ", galnevikCreditCardDiscount='" + galnevikCreditCardDiscount + '\'' +
                ", rewardPoints='" + rewardPoints + '\'' +
                ", hasInternationalPaymentRestriction='" + hasInternationalPaymentRestriction + '\'' +
                ", grandTotalInAnotherCurrency='" + grandTotalInAnotherCurrency + '\'' +
                ", paymentMethodName='" + paymentMethodName + '\'' +
                ", creditCard='" + creditCard + '\'' +
                ", financialValidationId='" + financialValidationId + '\'' +
                '}';
    }

    /**
     * The only constructor; the given OrderModel is used only by getMessages.
     */
    public OrderInformationModel(OrderModel model) {
        orderModel = model;
    }

    public Map<String, PaymentMethodResponseModel> getAvailablePaymentMethods() {
        return availablePaymentMethods;
    }

    public Double getCartRuleDiscount() {
        return AppUtils.doubleOrZero(cartRuleDiscount);
    }

    public CouponResponseModel getCoupon() {
        return coupon;
    }

    public StoredCardResponse getCreditCard() {
        return creditCard;
    }

    public String getCreditCardBinNumber() {
        return creditCardBinNumber == null ? "" : creditCardBinNumber;
    }

    /**
     * Unlike getCreditCardBinNumber, this returns the raw value, which may be null.
     */
    public String getCreditCardHash() {
        return creditCardHash;
    }

    public CustomerModel getCustomer() {
        return customer;
    }

    public FastestShippingModel getFastestShippingModel() {
        return fastestShippingModel;
    }

    public String getFinancialValidationId() {
        return financialValidationId == null ? "" : financialValidationId;
    }

    public String getGeohash() {
        return geohash;
    }

    public Double getGrandTotal() {
        return AppUtils.doubleOrZero(grandTotal);
    }

    public Double getGrandTotalInAnotherCurrency() {
        return AppUtils.doubleOrZero(grandTotalInAnotherCurrency);
    }

    public Boolean getHasInternationalPaymentRestriction() {
        return AppUtils.booleanOrFalse(hasInternationalPaymentRestriction);
    }

    public List<InstallmentOptionModel> getInstallmentOptions() {
        return installmentOptions;
    }

    /**
     * Wrapped by AppUtils.nonNullMap, while getPackages and getPickupStores return their raw maps.
     */
    public Map<String, ProductOrderItemModel> getItems() {
        return AppUtils.nonNullMap(items);
    }

    public Double getGalnevikCreditCardDiscount() {
        return AppUtils.doubleOrZero(galnevikCreditCardDiscount);
    }

    /**
     * Returns the raw value, so unlike most amount getters it can be null; the same holds for
     * getLoyaltyPointsAccrued and getPartnershipDiscount.
     */
    public Double getGalnevikPlusSavedAmount() {
        return galnevikPlusSavedAmount;
    }

    public Double getLoyaltyPointsAccrued() {
        return loyaltyPointsAccrued;
    }

    /**
     * Messages are not stored here; each call reads them from the owning OrderModel through
     * OrderModel.extractMessages.
     */
    public MessagesModel getMessages() {
        return OrderModel.extractMessages(orderModel);
    }

    public Double getOriginalShippingAmount() {
        return AppUtils.doubleOrZero(originalShippingAmount);
    }

    public Map<String, CheckoutPackageModel> getPackages() {
        return packages;
    }

    public Double getPartnershipDiscount() {
        return partnershipDiscount;
    }

    public List<PartnershipOrderResponse> getPartnerships() {
        return AppUtils.nonNullList(partnerships);
    }

    public String getPaymentMethod() {
        return paymentMethod == null ? "" : paymentMethod;
    }

    public String getPaymentMethodName() {
        return paymentMethodName == null ? "" : paymentMethodName;
    }

    public Map<String, PickupStoreModel> getPickupStores() {
        return pickupStores;
    }

    public List<PromotionalPrice2> getPromotionalPoints() {
        return AppUtils.nonNullList(promotionalPoints);
    }

    public List<StoredCardResponse> getSavedCards() {
        return savedCards;
    }

    public CustomerAddressModel getShippingAddress() {
        return shippingAddress;
    }

    public Double getShippingAmount() {
        return AppUtils.doubleOrZero(shippingAmount);
    }

    public Double getShippingDiscountAmount() {
        return AppUtils.doubleOrZero(shippingDiscountAmount);
    }

    public Boolean getStorePickupEnabled() {
        return AppUtils.booleanOrFalse(storePickupEnabled);
    }

    public Double getSubTotal() {
        return AppUtils.doubleOrZero(subTotal);
    }

    public Double getTaxAmount() {
        return AppUtils.doubleOrZero(taxAmount);
    }

    public Double getTaxAmountSaved() {
        return AppUtils.doubleOrZero(taxAmountSaved);
    }

    public Double getTotalDiscountAmount() {
        return AppUtils.doubleOrZero(totalDiscountAmount);
    }

    public List<String> getUndeliverables() {
        return undeliverables;
    }

    public void setCreditCardBinNumber(String binNumber) {
        this.creditCardBinNumber = binNumber;
    }

    public void setFastestShippingModel(FastestShippingModel model) {
        this.fastestShippingModel = model;
    }

    /**
     * A null stored here still reads back as zero through getGrandTotal.
     */
    public void setGrandTotal(Double model) {
        this.grandTotal = model;
    }

    public void setSavedCards(List<StoredCardResponse> model) {
        this.savedCards = AppUtils.nonNullList(model);
    }

    private OrderModel orderModel;
}
