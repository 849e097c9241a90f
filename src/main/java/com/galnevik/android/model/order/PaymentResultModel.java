/*
 * Holds the payment instructions that a checkout reply carries: barcode and iframe URLs, CLABE,
 * CIP, concept, and a limit day, date and time. There are no setters, so the fields get their
 * values from outside this class's methods, such as Gson filling them from JSON under the
 * SerializedName keys. Every getter turns a missing value into an empty string.
 */
package com.galnevik.android.model.order;

import com.google.gson.annotations.SerializedName;

/**
 * Payment instructions returned after checkout; SerializedName maps the snake_case JSON names onto the
 * camelCase fields.
 */
public final class PaymentResultModel {

    @SerializedName("barcode_url")
    private String barcodeUrl;
    /**
     * cip, clabe and concept have no SerializedName, so under Gson's default naming their JSON
     * keys must match these field names exactly.
     */
    private String cip;
    private String clabe;
    private String concept;
    @SerializedName("iframe_url")
    private String iframeUrl;
    @SerializedName("limit_date")
    private String limitDate;
    @SerializedName("limit_day")
    private String limitDay;
    @SerializedName("limit_time")
    private String limitTime;

    /**
     * Lists the fields under their JSON names and prints null for missing ones, unlike the
     * getters.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentResultModel{");
        sb.append("cip=").append(this.cip);
        sb.append("concept=").append(this.concept);
        sb.append("barcode_url=").append(this.barcodeUrl);
        sb.append("limit_day=").append(this.limitDay);
        sb.append("limit_date=").append(this.limitDate);
        sb.append("limit_time=").append(this.limitTime);
        sb.append("iframe_url=").append(this.iframeUrl);
        sb.append("clabe=").append(this.clabe);
        sb.append('}');
        return sb.toString();
    }

    public String getBarcodeUrl() {
        // An absent value gives "", so callers test isEmpty() rather than null.
        return this.barcodeUrl == null ? "" : this.barcodeUrl;
    }

    public String getCip() {
        return this.cip == null ? "" : this.cip;
    }

    public String getClabe() {
        return this.clabe == null ? "" : this.clabe;
    }

    public String getConcept() {
        return this.concept == null ? "" : this.concept;
    }

    public String getIframeUrl() {
        return this.iframeUrl == null ? "" : this.iframeUrl;
    }

    public String getLimitDate() {
        return this.limitDate == null ? "" : this.limitDate;
    }

    public String getLimitDay() {
        return this.limitDay == null ? "" : this.limitDay;
    }

    public String getLimitTime() {
        return this.limitTime == null ? "" : this.limitTime;
    }

}
