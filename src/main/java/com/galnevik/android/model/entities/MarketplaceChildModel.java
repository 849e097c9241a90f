/*
 * Marketplace offer data for one child product: price, stock, condition, shipping, seller,
 * promotions and an optional campaign voucher. Many fields have neither a constructor nor a
 * setter, so only reflection-based code such as Gson deserialization can fill them. Getters treat
 * missing values differently: text getters return "" for null, several flags and counts pass
 * through AppUtils helpers, and price, stock, sku, active and the special-price flag are returned
 * as stored. ProductSimpleModel's constructor copies its values from these getters.
 */
package com.galnevik.android.model.entities;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.product.PromotionalPrice2;
import app.di.AppUtils;

public final class MarketplaceChildModel {

    private Boolean active;

    private Boolean hasSpecialPrice;

    private Integer stock;

    private Integer deliveryTime;

    private Integer galnevikPlusLevel;

    private Double price;

    private Double originalPrice;

    private Double savedAmount;

    private Double percentageOff;

    private String sku;

    private String conditionType;

    private String fulfillmentLabel;

    private Boolean refurbished;

    private Boolean hasFreeShipping;

    private Boolean imported;

    private String conditionTypeNote;

    private String warranty;

    private List<PromotionalPrice2> promotionalPrices;

    private List<PromotionalPrice2> promotionalPoints;

    private SellerDetailsModel seller;

    /**
     * The voucher is kept as a raw JsonElement so any JSON shape can be stored; getCampaignVoucher
     * converts it only when it is an object.
     */
    private JsonElement campaignVoucher;

    private Boolean expressInvoiceAvailable;

    private String consumableUnitPriceMessage;

    /**
     * Each call builds a new Gson and a new CampaignVoucherModel, so changes to a returned voucher
     * are not kept. A JSON array, a primitive, JsonNull or an unset field all give null; an object
     * such as {} parses into a voucher.
     */
    public CampaignVoucherModel getCampaignVoucher() {
        if (campaignVoucher instanceof JsonObject) {
            return new GsonBuilder().create()
                    .fromJson(campaignVoucher, new TypeToken<CampaignVoucherModel>() {}.getType());
        } else {
            return null;
        }
    }

    public Boolean getActive() {
        return active;
    }

    public String getConditionType() {
        return conditionType != null ? conditionType : "";
    }

    public String getConditionTypeNote() {
        return conditionTypeNote != null ? conditionTypeNote : "";
    }

    public String getConsumableUnitPriceMessage() {
        return consumableUnitPriceMessage != null ? consumableUnitPriceMessage : "";
    }

    public Integer getDeliveryTime() {
        return AppUtils.integerOrZero(deliveryTime);
    }

    public Boolean getExpressInvoiceAvailable() {
        return AppUtils.booleanOrFalse(expressInvoiceAvailable);
    }

    public String getFulfillmentLabel() {
        return fulfillmentLabel != null ? fulfillmentLabel : "";
    }

    public Boolean getHasFreeShipping() {
        return AppUtils.booleanOrFalse(hasFreeShipping);
    }

    public Boolean getHasSpecialPrice() {
        return hasSpecialPrice;
    }

    public Boolean getImported() {
        return AppUtils.booleanOrFalse(imported);
    }

    public Integer getGalnevikPlusLevel() {
        return AppUtils.integerOrZero(galnevikPlusLevel);
    }

    /**
     * Price, original price, percentage off and saved amount are returned as stored, so any of
     * them may be null when the payload leaves them out.
     */
    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Double getPercentageOff() {
        return percentageOff;
    }

    public Double getPrice() {
        return price;
    }

    public List<PromotionalPrice2> getPromotionalPoints() {
        return AppUtils.nonNullList(promotionalPoints);
    }

    public List<PromotionalPrice2> getPromotionalPrices() {
        return AppUtils.nonNullList(promotionalPrices);
    }

    public Double getSavedAmount() {
        return savedAmount;
    }

    public SellerDetailsModel getSeller() {
        return seller;
    }

    public String getSku() {
        return sku;
    }

    public Integer getStock() {
        return stock;
    }

    public String getWarranty() {
        return warranty != null ? warranty : "";
    }

    /**
     * Unlike the Boolean getters around it, this one returns a primitive boolean, so the result is
     * never null.
     */
    public boolean isRefurbished() {
        return AppUtils.booleanOrFalse(refurbished);
    }

    /**
     * Setters cover only active, price, stock, seller, sku and a few flags. Warranty, the
     * condition texts, the promotions and the voucher can only be set reflectively.
     */
    public void setActive(final Boolean active) {
        this.active = active;
    }

    public void setDeliveryTime(final Integer deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setHasFreeShipping(final Boolean hasFreeShipping) {
        this.hasFreeShipping = hasFreeShipping;
    }

    public void setHasSpecialPrice(final Boolean hasSpecialPrice) {
        this.hasSpecialPrice = hasSpecialPrice;
    }

    public void setGalnevikPlusLevel(final Integer galnevikPlusLevel) {
        this.galnevikPlusLevel = galnevikPlusLevel;
    }

    public void setOriginalPrice(final Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPercentageOff(final Double percentageOff) {
        this.percentageOff = percentageOff;
    }

    public void setPrice(final Double price) {
        this.price = price;
    }

    public void setSavedAmount(final Double savedAmount) {
        this.savedAmount = savedAmount;
    }

    public void setSeller(final SellerDetailsModel seller) {
        this.seller = seller;
    }

    public void setSku(final String sku) {
        this.sku = sku;
    }

    public void setStock(final Integer stock) {
        this.stock = stock;
    }

}
