/*
 * Holds the search API response. searchResult is kept as a raw JsonElement and turned into a
 * SpellingSuggestion only when getSearchResult is called. A fresh Gson parse is done on every
 * call, and toString also triggers one.
 */
package com.galnevik.android.model.search;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.entities.CategoryNode;
import com.galnevik.android.model.entities.SellerDetailsModel;

/**
 * Response for product search api
 */
public class ProductSearchResponse {

    /**
     * Kept unparsed, so a non-object value here does not have to match the SpellingSuggestion
     * shape.
     */
    private JsonElement searchResult;
    private CategoryNode categoryTree;
    private SellerDetailsModel seller;
    private String redirectUrl;

    public SpellingSuggestion getSearchResult() {
        SpellingSuggestion response = null;
        // A null field, JsonNull, JsonArray or JsonPrimitive all fail this check, and the method
        // then returns null.
        if (searchResult instanceof JsonObject) {
            // A new Gson with default settings is built on every call, so settings of the Gson
            // that parsed the outer response do not apply to this parse.
            Gson gson = new GsonBuilder().create();
            response = gson.fromJson((JsonObject) searchResult, new TypeToken<SpellingSuggestion>() {
            }.getType());
        }
        return response;
    }

    public CategoryNode getCategoryTree() {
        return categoryTree;
    }

    public String getRedirectUrl() {
        return redirectUrl == null ? "" : redirectUrl;
    }

    public SellerDetailsModel getSeller() {
        return seller;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SearchResponseModel{");
        // Calls getSearchResult, so converting this object to a string re-parses searchResult each
        // time.
        stringBuilder.append("searchResult=").append(this.getSearchResult());
        stringBuilder.append(", categoryTree=").append(categoryTree);
        stringBuilder.append(", seller=").append(seller);
        // Appends the raw field, so a missing redirectUrl prints as null even though
        // getRedirectUrl gives an empty string.
        stringBuilder.append(", redirectUrl=").append(redirectUrl);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public void setCategoryTree(CategoryNode categoryTree) {
        this.categoryTree = categoryTree;
    }
}
