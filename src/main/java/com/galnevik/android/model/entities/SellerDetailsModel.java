/*
 * Seller details attached to a marketplace offer: identity, rating, review count, type, slug and a
 * nested seller of the same class. Values come from Gson, using the annotated key mappings, or
 * from the setters.
 */
package com.galnevik.android.model.entities;

import com.google.gson.annotations.SerializedName;

import reviews.RatingSummary;

import app.di.AppUtils;

/**
 * Seller details; the SerializedName annotations map the JSON keys "id" and "import" onto the fields.
 */
public final class SellerDetailsModel {

    @SerializedName("id")
    private String sellerId;

    /**
     * This mapping is needed because import is a reserved word in Java and cannot name the field.
     */
    @SerializedName("import")
    private Boolean imported;

    private Double rating;

    private String name;

    private String operationType;

    private String type;

    private RatingSummary ratingSummary;

    /**
     * A primitive int, so a missing value leaves it at 0 rather than null.
     */
    private int reviewsQuantity;

    private String slug;

    /**
     * The field has the same type as its class, so seller details can nest, and nothing here
     * limits the depth.
     */
    private SellerDetailsModel sellerModel;

    /**
     * On the first call with a null rating, 0.0 is written back into the field, so the field stays
     * non-null until setRating(null) is called.
     */
    public Double getRating() {
        if (rating == null) {
            rating = 0.0;
        }

        return rating;
    }

    public String getName() {
        return name;
    }

    public String getOperationType() {
        return operationType;
    }

    public RatingSummary getRatingSummary() {
        return ratingSummary;
    }

    public int getReviewsQuantity() {
        return AppUtils.integerOrZero(reviewsQuantity);
    }

    public String getSellerId() {
        return sellerId;
    }

    public SellerDetailsModel getSellerModel() {
        return sellerModel;
    }

    public String getSlug() {
        return slug;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the mapped "import" value as stored, which may be null.
     */
    public Boolean isImported() {
        return imported;
    }

    public void setImported(final Boolean imported) {
        this.imported = imported;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setOperationType(final String operationType) {
        this.operationType = operationType;
    }

    public void setRating(final Double rating) {
        this.rating = rating;
    }

    public void setSellerId(final String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerModel(final SellerDetailsModel sellerModel) {
        this.sellerModel = sellerModel;
    }

    public void setSlug(final String slug) {
        this.slug = slug;
    }

    public void setType(final String type) {
        this.type = type;
    }

}
