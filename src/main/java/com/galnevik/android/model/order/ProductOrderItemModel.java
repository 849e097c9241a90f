/*
 * Extends ProductDetailModel with the order-specific fields of one item: shipping, tax, price
 * paid, quantities, discounts, delivery date and fastest-shipping data. The annotations show that
 * the fields are filled by Gson from JSON. Some getters replace null: variation, conditionType and
 * minimumDeliveryDate return an empty string, and subtotal passes through AppUtils.doubleOrZero.
 * The other boxed getters return the raw value, which may be null. fastestShippingModel is the
 * only field with a setter.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.model.entities.ProductDetailModel;

import app.di.AppUtils;
import com.google.gson.annotations.SerializedName;

public final class ProductOrderItemModel extends ProductDetailModel {

    private Double shippingAmount;
    private Double taxAmount;
    /**
     * The JSON key "freeShipping" maps to this field, so the field can be renamed but the
     * annotation value must keep matching the server key.
     */
    @SerializedName("freeShipping")
    private Boolean hasFreeShipping;
    private String image;
    private Integer allowedQuantity;
    private Double paidPrice;
    private String variation;
    private Integer availableQuantity;
    private Integer maxItemsToSell;
    private Integer galnevikPlusEnabledQuantity;
    private Double totalDiscountAmount;
    private Double subtotal;
    private String minimumDeliveryDate;
    /**
     * The JSON key is "fastestShipping", not the field name.
     */
    @SerializedName("fastestShipping")
    private FastestShippingModel fastestShippingModel;
    private String conditionType;
    /**
     * This is a primitive, so it reads false when the JSON omits it.
     */
    private boolean taxlessEvent;


    public Double getShippingAmount() {
        return shippingAmount;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public Boolean getHasFreeShipping() {
        return hasFreeShipping;
    }

    public String getImage() {
        return image;
    }

    public Integer getAllowedQuantity() {
        return allowedQuantity;
    }

    public Double getPaidPrice() {
        return paidPrice;
    }

    public String getVariation() {
        // A null variation comes back as an empty string, so callers can use it without a null
        // check.
        return variation != null ? variation : "";
    }

    public Integer getAvailableQuantity() {
        return availableQuantity;
    }

    public Integer getMaxItemsToSell() {
        return maxItemsToSell;
    }

    public Integer getGalnevikPlusEnabledQuantity() {
        return galnevikPlusEnabledQuantity;
    }

    public FastestShippingModel getFastestShippingModel() {
        return fastestShippingModel;
    }

    /**
     * This lets callers replace the parsed fastest-shipping data after deserialization.
     */
    public void setFastestShippingModel(FastestShippingModel fastestShippingModel) {
        this.fastestShippingModel = fastestShippingModel;
    }

    public String getConditionType() {
        return conditionType != null ? conditionType : "";
    }

    public Double getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public Double getSubtotal() {
        // The raw field may be null; the getter delegates to AppUtils.doubleOrZero.
        return AppUtils.doubleOrZero(subtotal);
    }

    public String getMinimumDeliveryDate() {
        return minimumDeliveryDate != null ? minimumDeliveryDate : "";
    }

    public boolean isTaxlessEvent() {
        return taxlessEvent;
    }

    @Override
    public String
    toString() {
        // This prints raw field values, so a null variation appears as null here even though
        // getVariation returns an empty string.
        return "ProductOrderItemModel{" +
                "productDetailModel=" + super.toString() +
                "shippingAmount=" + shippingAmount +
                ", taxAmount=" + taxAmount +
                ", hasFreeShipping=" + hasFreeShipping +
                ", image='" + image + '\'' +
                ", allowedQuantity=" + allowedQuantity +
                ", paidPrice=" + paidPrice +
                ", variation='" + variation + '\'' +
                ", availableQuantity=" + availableQuantity +
                ", maxItemsToSell=" + maxItemsToSell +
                ", galnevikPlusEnabledQuantity=" + galnevikPlusEnabledQuantity +
                ", totalDiscountAmount=" + totalDiscountAmount +
                ", subtotal=" + subtotal +
                ", minimumDeliveryDate='" + minimumDeliveryDate + '\'' +
                ", fastestShipping='" + fastestShippingModel + '\'' +
                ", conditionType='" + conditionType + '\'' +
                '}';
    }
}
