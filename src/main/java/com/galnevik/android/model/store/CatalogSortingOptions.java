/*
 * Maps three catalog sort options from JSON: relevance and ascending and descending price, the
 * latter two from snake_case keys. Getters return an empty string for a missing value. Only
 * relevance has a setter, so it alone can be changed after parsing.
 */
package com.galnevik.android.model.store;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class CatalogSortingOptions {

    private String relevance;

    @SerializedName("price_asc")
    private String priceAsc;

    @SerializedName("price_desc")
    private String priceDesc;

    @Override
    public String toString() {
        return "CatalogSortingOptions{" +
                "relevance=" + relevance +
                ", price_asc=" + priceAsc +
                ", price_desc=" + priceDesc +
                '}';
    }

    public String getPriceAsc() {
        return Objects.toString(priceAsc, "");
    }

    public String getPriceDesc() {
        return Objects.toString(priceDesc, "");
    }

    public String getRelevance() {
        return Objects.toString(relevance, "");
    }

    public void setRelevance(String relevance) {
        this.relevance = relevance;
    }

}
