/*
 * Holds one selectable reason with its display text and key. It also carries the contact data
 * attached to the reason: content key, currency code, whether an order number is required,
 * registration type, an SLA number and a typification id.
 */
package com.galnevik.android.model.customer;

import com.google.gson.annotations.SerializedName;

public final class ReasonDetail {

    @SerializedName("contentKey")
    private String contentKey;
    @SerializedName("currencyIsoCode")
    private String currencyIsoCode;
    @SerializedName("display")
    private String display;
    @SerializedName("key")
    private String key;
    /**
     * Boolean and Integer are wrappers, so orderNumberRequired and sla are null rather than false
     * or 0 when the JSON omits them.
     */
    @SerializedName("orderNumberRequired")
    private Boolean orderNumberRequired;
    /**
     * The only snake_case key here; the field and getter keep that name.
     */
    @SerializedName("registration_type")
    private String registration_type;
    @SerializedName("sla")
    private Integer sla;
    @SerializedName("typificationId")
    private String typificationId;

    public String getContentKey() {
        return contentKey;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public String getDisplay() {
        return display;
    }

    public String getKey() {
        return key;
    }

    public Boolean getOrderNumberRequired() {
        return orderNumberRequired;
    }

    public String getRegistration_type() {
        return registration_type;
    }

    public Integer getSla() {
        return sla;
    }

    public String getTypificationId() {
        return typificationId;
    }
}
