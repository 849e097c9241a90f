/*
 * Body for the sponsored-products call, serialized with type under "context" and productSku under
 * "product". The SKU constructor fills just those two fields. The search constructor stores empty
 * strings as null, so Gson leaves those keys out.
 */
package com.galnevik.android.model.catalog;

import com.google.gson.annotations.SerializedName;

public final class SimilarProductsRequest {
    private String brand;
    private String category;
    private String currentView;
    @SerializedName("product") private String productSku;
    private String searchTerm;
    @SerializedName("context") private final String type;

    public SimilarProductsRequest(String type, String productSku) {
        this.type = type;
        this.productSku = productSku;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SimilarProductsdRequest{type='");
        sb.append(this.type);
        sb.append("', productSku='");
        sb.append(this.productSku);
        sb.append("', searchTerm='");
        sb.append(this.searchTerm);
        sb.append("', cateogory='");
        sb.append(this.category);
        sb.append("', currentView='");
        sb.append(this.currentView);
        sb.append("', brand='");
        sb.append(this.brand);
        sb.append("'}");
        return sb.toString();
    }

    /**
     * Every String argument except type must be non-null, since isEmpty is called on it. For
     * searchTerm "shoes", category "", brand "" and currentView "grid", only searchTerm and
     * currentView are kept, and category and brand become null.
     */
    public SimilarProductsRequest(String type, String searchTerm, String category, String brand, String currentView) {
        this.type = type;
        String currentViewValue = null;
        this.searchTerm = searchTerm.isEmpty() ? null : searchTerm;
        this.category = category.isEmpty() ? null : category;
        this.brand = brand.isEmpty() ? null : brand;
        if (!currentView.isEmpty()) {
            currentViewValue = currentView;
        }
        this.currentView = currentViewValue;
    }
}
