package com.galnevik.android.model.customer;

import json.JsonKey;

/**
 * A single contact reason; the JSON keys are kept exactly as the backend sends them, including
 * registration_type.
 */
public final class ReasonDetail {

    @JsonKey("contentKey")
    private String contentKey;
    @JsonKey("currencyIsoCode")
    private String currencyIsoCode;
    @JsonKey("display")
    private String display;
    @JsonKey("key")
    private String key;
    @JsonKey("orderNumberRequired")
    private Boolean orderNumberRequired;
    @JsonKey("registration_type")
    private String registration_type;
    @JsonKey("sla")
    private Integer sla;
    @JsonKey("typificationId")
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

    /**
     * Returns the boxed value, so it is null when the field is absent and callers must not unbox
     * it directly.
     */
    public Boolean getOrderNumberRequired() {
        return orderNumberRequired;
    }

    public String getRegistration_type() {
        return registration_type;
    }

    /**
     * Null when the backend omits the service level value.
     */
    public Integer getSla() {
        return sla;
    }

    public String getTypificationId() {
        return typificationId;
    }
}
