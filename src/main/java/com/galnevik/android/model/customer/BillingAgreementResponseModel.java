/*
 * Describes a customer's billing agreement: customer id, tokenizer, enabled and visible flags, and
 * a nested AdditionalInformation. Missing text reads as "", and missing flags go through
 * AppUtils.booleanOrFalse, so null reads as false. toString prints the raw fields and embeds the
 * nested object's own toString.
 */
package com.galnevik.android.model.customer;

import app.di.AppUtils;

public final class BillingAgreementResponseModel {
    private AdditionalInformation additionalInformation;
    private String customerId;
    private Boolean isEnabled;
    private Boolean isVisible;
    private String tokenizer;

    /**
     * Unlike the text getters, this returns the field as stored, so callers must handle null when
     * the nested object was never set.
     */
    public AdditionalInformation getAdditionalInformation() {
        return this.additionalInformation;
    }

    public String getCustomerId() {
        String str = this.customerId;
        return str == null ? "" : str;
    }

    public Boolean getEnabled() {
        return AppUtils.booleanOrFalse(this.isEnabled);
    }

    public String getTokenizer() {
        String str = this.tokenizer;
        return str == null ? "" : str;
    }

    public Boolean getVisible() {
        return AppUtils.booleanOrFalse(this.isVisible);
    }

    /**
     * The nested additionalInformation is appended through StringBuilder, which prints "null" when
     * it is absent and otherwise its own toString output.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BillingAgreementResponseModel{customerId='");
        stringBuilder.append(this.customerId);
        stringBuilder.append('\'');
        stringBuilder.append(", tokenizer='");
        stringBuilder.append(this.tokenizer);
        stringBuilder.append('\'');
        stringBuilder.append(", isEnabled=");
        stringBuilder.append(this.isEnabled);
        stringBuilder.append(", isVisible=");
        stringBuilder.append(this.isVisible);
        stringBuilder.append(", additionalInformation=");
        stringBuilder.append(this.additionalInformation);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
