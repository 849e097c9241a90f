/*
 * Gson model of a personalized recommendation request: a category, a content type, a title and a
 * product-targeting flag. The string getters replace null with an empty string.
 */
package com.galnevik.android.model.cms;

import com.google.gson.annotations.SerializedName;

import text.StringUtils;

public final class PersonalizedRecommendationRequest {
    @SerializedName("content_type")
    private String contentType;
    /**
     * Marked transient, so Gson neither reads nor writes it; the flag callers see comes from
     * isTargetToProduct, which reads the sku-backed field instead.
     */
    transient boolean isTargetToProduct;
    @SerializedName("personalizationCategory")
    private String personalizationCategory;
    /**
     * The JSON sku value is an integer flag; isTargetToProduct is true only when it equals 1, so
     * 0, 2 or a missing key all read as false.
     */
    @SerializedName("sku")
    private int targetToProduct;
    private String title;

    @Override
    public String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("PersonalizedRecommendationRequest{personalizationCategory='")
                .append(personalizationCategory).append("', targetToProduct=").append(targetToProduct)
                .append(", contentType='").append(contentType).append("', title='"), title, "'}");
    }

    public String getContentType() {
        String contentType = this.contentType;
        return contentType == null ? "" : contentType;
    }

    public String getPersonalizationCategory() {
        String personalizationCategory = this.personalizationCategory;
        return personalizationCategory == null ? "" : personalizationCategory;
    }

    public String getTitle() {
        String title = this.title;
        return title == null ? "" : title;
    }

    public boolean isTargetToProduct() {
        return targetToProduct == 1;
    }
}
