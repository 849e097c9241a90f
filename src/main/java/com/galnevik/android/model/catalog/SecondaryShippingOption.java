/*
 * Alternative shipping choice nested in ShippingFeeEstimateResponse; Gson fills date, message and
 * price, and each getter returns "" for null.
 */
package com.galnevik.android.model.catalog;

import lombok.RequiredArgsConstructor;

/**
 * Lombok generates a constructor taking only the final parentResponse; the other fields are set by
 * reflection during deserialization.
 */
@RequiredArgsConstructor
public final class SecondaryShippingOption {
    private String date;
    private String message;
    private String price;
    final ShippingFeeEstimateResponse parentResponse;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SecondaryShippingOption{message='");
        sb.append(this.message);
        sb.append("'price='");
        sb.append(this.price);
        sb.append("'date='");
        sb.append(this.date);
        sb.append("'}");
        return sb.toString();
    }

    public String getDate() {
        return this.date != null ? this.date : "";
    }

    public String getMessage() {
        return this.message != null ? this.message : "";
    }

    public String getPrice() {
        return this.price != null ? this.price : "";
    }
}
