/*
 * Error block of a shipping estimate with a title and a message, each getter returning "" for
 * null; Lombok's generated constructor takes only the final parentResponse.
 */
package com.galnevik.android.model.catalog;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ShippingError {
    private String message;
    final ShippingFeeEstimateResponse parentResponse;
    private String title;

    /**
     * Prints the raw fields, so an absent one appears as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ErrorModel{title='");
        sb.append(this.title);
        sb.append("'message='");
        sb.append(this.message);
        sb.append("'}");
        return sb.toString();
    }

    public String getMessage() {
        return this.message != null ? this.message : "";
    }

    public String getTitle() {
        return this.title != null ? this.title : "";
    }
}
