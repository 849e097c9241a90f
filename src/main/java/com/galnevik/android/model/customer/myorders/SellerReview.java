/*
 * Holds a review of a seller: a title, detail text and a numeric rating.
 */
package com.galnevik.android.model.customer.myorders;

import java.io.Serializable;

public final class SellerReview implements Serializable {
    private String title;
    private String detail;
    private Double rating;

    public SellerReview() {

    }

    public String getDetail() {
        // Only detail falls back to an empty string. title and rating may come back null, so
        // callers must check them.
        return detail != null ? detail : "";
    }

    public Double getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "OrderSellerReviewModel{"
                + "title=" + title
                + ", detail='" + detail + '\''
                + ", rating='" + rating + '\''
                + '}';
    }
}
