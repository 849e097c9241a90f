/*
 * A simplified product view built from a MarketplaceChildModel, with getters that tolerate loosely
 * typed JSON. The constructor copies every value except attributes, which only setAttributes
 * supplies. The installment, warranty and taxless-event getters read keys from the map that
 * getAttributes parses on each call. So they give "" or false until attributes hold a JSON object.
 * The plus level and free-shipping values are stored loosely and normalised by their getters.
 */
package com.galnevik.android.model.entities;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import ui.clicks.AttributeUtils;

import app.product.PromotionalPrice2;

import app.di.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProductSimpleModel {

    private static final String TAG = "q0";

    private String sku;

    private Integer stock;

    private Boolean active;

    /**
     * Any value that is not a JSON object, including null or an array, reads as an empty attribute
     * map rather than failing.
     */
    private JsonElement attributes;

    private Double price;

    private Double originalPrice;

    private Boolean hasSpecialPrice;

    private Double percentageOff;

    private Double savedAmount;

    /**
     * Typed as Object because the level may come as an integer, a double or a boolean;
     * getGalnevikPlusLevel normalises it.
     */
    private Object galnevikPlusLevel;

    private String conditionType;

    private JsonPrimitive hasFreeShipping;

    private String conditionTypeNote;

    private String fulfillmentLabel;

    private Boolean imported;

    private String consumableUnitPriceMessage;

    private List<PromotionalPrice2> promotionalPrices;

    private List<PromotionalPrice2> promotionalPoints;

    /**
     * The copied condition, note, label and unit-price texts are never null, because the source
     * getters replace null with "". Price, stock, sku, active and the special-price values are
     * copied as they are and may be null. The plus level arrives as an Integer.
     */
    public ProductSimpleModel(final MarketplaceChildModel product) {
        sku = product.getSku();
        stock = product.getStock();
        active = product.getActive();
        price = product.getPrice();
        originalPrice = product.getOriginalPrice();
        hasSpecialPrice = product.getHasSpecialPrice();
        percentageOff = product.getPercentageOff();
        savedAmount = product.getSavedAmount();
        galnevikPlusLevel = product.getGalnevikPlusLevel();
        conditionType = product.getConditionType();
        hasFreeShipping = new JsonPrimitive(product.getHasFreeShipping());
        conditionTypeNote = product.getConditionTypeNote();
        fulfillmentLabel = product.getFulfillmentLabel();
        imported = product.getImported();
        promotionalPrices = product.getPromotionalPrices();
        consumableUnitPriceMessage = product.getConsumableUnitPriceMessage();
        promotionalPoints = product.getPromotionalPoints();
    }

    /**
     * The parsed attributes are copied into a fresh HashMap before the lookup. The result is ""
     * when the "ahora12installments" key is absent or attributes are not a JSON object.
     */
    public String getAhora12Installments() {
        final String value = AttributeUtils.getAttribute("ahora12installments", new HashMap<>(getAttributes()));
        return value != null ? value : "";
    }

    public Map<String, String> getAttributes() {
        // Each call builds a new Gson and a new map, so edits to the returned map are lost, and
        // every attribute lookup parses the JSON again.
        if (attributes instanceof JsonObject) {
            return new GsonBuilder().create()
                    .fromJson(attributes, new TypeToken<Map<String, String>>() {}.getType());
        } else {
            return new HashMap<>();
        }
    }

    /**
     * Example: a stored 2 gives 2; 2.9 gives 2, since intValue truncates; true gives 1; false,
     * null or any other type, such as a String, gives 0.
     */
    public Integer getGalnevikPlusLevel() {
        if (galnevikPlusLevel instanceof Integer) {
            return (Integer) galnevikPlusLevel;
        } else if (galnevikPlusLevel instanceof Double) {
            return ((Double) galnevikPlusLevel).intValue();
        } else if (galnevikPlusLevel instanceof Boolean) {
            return (Boolean) galnevikPlusLevel ? 1 : 0;
        }

        return 0;
    }

    /**
     * Warranty comes from the "product_warranty" attribute, not from a field, so it stays "" until
     * setAttributes supplies an object with that key.
     */
    public String getWarranty() {
        final String value = AttributeUtils.getAttribute("product_warranty", new HashMap<>(getAttributes()));
        return value != null ? value : "";
    }

    /**
     * Free shipping may arrive as a boolean or as a number (non-zero means true).
     */
    public Boolean hasFreeShipping() {
        final JsonPrimitive value = this.hasFreeShipping;
        // Example: JSON true gives true, 3 gives true and 0 gives false. A string primitive such
        // as "1" falls to the last branch and gives false. The constructor always sets this field.
        if (value.isBoolean()) {
            return value.getAsBoolean();
        } else if (value.isNumber()) {
            final int number =
                value.isNumber()
                    ? value.getAsNumber().intValue()
                    : Integer.parseInt(value.getAsString());
            return number != 0;
        } else {
            return false;
        }
    }

    public boolean isTaxlessEventProduct() {
        final String value = AttributeUtils.getAttribute("taxless_event", new HashMap<>(getAttributes()));
        final String taxlessEvent = value != null ? value : "";

        // Only the exact string "1" counts. "true", " 1" or a missing key all give false.
        return taxlessEvent.equals("1");
    }

    @Override
    public String toString() {
        return "ProductSimpleModel{" +
                "sku='" + sku + '\'' +
                ", stock=" + stock +
                ", active=" + active +
                ", attributes=" + attributes +
                ", price=" + price +
                ", originalPrice=" + originalPrice +
                ", hasSpecialPrice=" + hasSpecialPrice +
                ", percentageOff=" + percentageOff +
                ", savedAmount=" + savedAmount +
                ", galnevikPlusLevel=" + galnevikPlusLevel +
                ", hasFreeShipping=" + hasFreeShipping +
                ", conditionType=" + conditionType +
                ", conditionTypeNote=" + conditionTypeNote +
                ", fulfillmentLabel=" + fulfillmentLabel +
                ", imported=" + imported +
                ", consumableUnitPriceMessage=" + consumableUnitPriceMessage + '}';
    }

    public String getConditionType() {
        return conditionType != null ? conditionType : "";
    }

    /**
     * Unlike getConditionType, this getter and getFulfillmentLabel return the field unchanged.
     * Values copied by the constructor are already non-null.
     */
    public String getConditionTypeNote() {
        return conditionTypeNote;
    }

    public String getConsumableUnitPriceMessage() {
        return consumableUnitPriceMessage != null ? consumableUnitPriceMessage : "";
    }

    public String getFulfillmentLabel() {
        return fulfillmentLabel;
    }

    public Boolean getImported() {
        return imported;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Double getPercentageOff() {
        return percentageOff;
    }

    /**
     * Only price and stock go through AppUtils defaults. Original price, percentage off, saved
     * amount, the special-price flag and active are returned as stored and may be null.
     */
    public Double getPrice() {
        return AppUtils.doubleOrZero(price);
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

    public String getSku() {
        return sku;
    }

    public Integer getStock() {
        return AppUtils.integerOrZero(stock);
    }

    public Boolean hasSpecialPrice() {
        return hasSpecialPrice;
    }

    public Boolean isActive() {
        return active;
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    public void setAttributes(final JsonElement attributes) {
        this.attributes = attributes;
    }

    public void setHasFreeShipping(final JsonPrimitive hasFreeShipping) {
        this.hasFreeShipping = hasFreeShipping;
    }

    public void setHasSpecialPrice(final Boolean hasSpecialPrice) {
        this.hasSpecialPrice = hasSpecialPrice;
    }

    /**
     * This setter accepts only an Integer, so a value set here always takes the first branch of
     * getGalnevikPlusLevel.
     */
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

    public void setSku(final String sku) {
        this.sku = sku;
    }

    public void setStock(final Integer stock) {
        this.stock = stock;
    }
}
