/*
 * Serializable feed reply with a title, the recommended products and metadata under the "metadata"
 * key. getProducts goes through AppUtils.nonNullList and getTitle turns null into "". getDyIdsInfo
 * returns the raw field, which is null when the reply lacks it.
 */
package com.galnevik.android.model.catalog;

import com.galnevik.android.model.cms.ProductRecommendationItem;

import com.google.gson.annotations.SerializedName;

import app.di.AppUtils;

import java.io.Serializable;
import java.util.List;

public final class PersonalizedRecommendationResponse implements Serializable {
    private String title;
    private List<ProductRecommendationItem> products;
    @SerializedName("metadata") private DyMetadata dyIdsInfo;

    public DyMetadata getDyIdsInfo() {
        return this.dyIdsInfo;
    }

    public List<ProductRecommendationItem> getProducts() {
        return AppUtils.nonNullList(this.products);
    }

    public String getTitle() {
        return this.title != null ? this.title : "";
    }

    @Override
    public String toString() {
        return "PersonalizedRecommendationResponse{title='" + this.title + "', products=" + this.products + ", dyIdsInfo=" + this.dyIdsInfo + '}';
    }
}
