/*
 * Gson serializer that turns a CatalogRequestModel into the flat JSON body for catalog requests.
 * Each field is written only when it is present, so unset filters are left out rather than sent as
 * null. Keys are added in order, and JsonObject.add replaces an existing member of the same name.
 * As a result, a category id list overwrites the single "category" value, and entries from the
 * free-form filters map, added last, can overwrite any fixed key.
 */
package com.galnevik.android.model.category;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galnevik.android.model.entities.CatalogRequestModel;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serializes the catalog request model into the JSON body sent to the API.
 */
public class CategoryListRequestModelSerializer implements JsonSerializer<CatalogRequestModel> {
    @Override
    public JsonElement serialize(CatalogRequestModel src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonCategoryListModel = new JsonObject();

        // Null and empty queries are both omitted. Most string fields below follow the same
        // null-or-empty rule.
        if (src.getQuery() != null && ! src.getQuery().isEmpty()) {
            jsonCategoryListModel.add("q", new JsonPrimitive(src.getQuery()));
        }
        // Only null is skipped here, so a non-null value such as false is still sent.
        if (src.getShowSearchResults() != null) {
            jsonCategoryListModel.add("searchResults", new JsonPrimitive(src.getShowSearchResults()));
        }
        if (src.getSortBy() != null && ! src.getSortBy().isEmpty()) {
            jsonCategoryListModel.add("sortBy", new JsonPrimitive(src.getSortBy()));
        }
        if (src.getCatIdSingle() != null && ! src.getCatIdSingle().isEmpty()) {
            jsonCategoryListModel.add("category", new JsonPrimitive(src.getCatIdSingle()));
        }

        if (src.getPrice() != null && ! src.getPrice().isEmpty()){
            jsonCategoryListModel.add("price", new JsonPrimitive(src.getPrice()));
        }
        if (src.getPriceRange() != null && !src.getPriceRange().isEmpty()){
            jsonCategoryListModel.add("price_range", new JsonPrimitive(src.getPriceRange()));
        }

        // Only null is skipped, so page 0 is still written.
        if(src.getPage() != null){
            jsonCategoryListModel.add("page", new JsonPrimitive(src.getPage()));
        }

        if (src.getSkus() != null) {
            jsonCategoryListModel.add("skus", new JsonPrimitive(src.getSkus()));
        }

        if (src.getSellerId() != null && ! src.getSellerId().isEmpty()) {
            // "seller.id" is a single key containing a dot, not a nested object.
            jsonCategoryListModel.add("seller.id", new JsonPrimitive(src.getSellerId()));
        }

        // Writes "category" as an array and replaces the string written from getCatIdSingle. For
        // example, catIdSingle "x" with categoryId ["a","b"] ends as "category":["a","b"]. Each
        // element is cast to String, so any other element type throws ClassCastException.
        if (src.getCategoryId() != null && !src.getCategoryId().isEmpty()){
            Iterator categoryIdIterator = src.getCategoryId().iterator();
            JsonArray categoryIdArray = new JsonArray();
            while(categoryIdIterator.hasNext()){
                String categoryId = (String) categoryIdIterator.next();
                categoryIdArray.add(categoryId);
            }
            jsonCategoryListModel.add("category", categoryIdArray);
        }

        // Same pattern as the category list: string casts, one array under "brand", written only
        // when the list is non-empty.
        if (src.getBrandId() != null && !src.getBrandId().isEmpty()){
            Iterator brandIdIterator = src.getBrandId().iterator();
            JsonArray brandIdArray = new JsonArray();
            while (brandIdIterator.hasNext()){
                String brandId = (String) brandIdIterator.next();
                brandIdArray.add(brandId);
            }
            jsonCategoryListModel.add("brand", brandIdArray);
        }

        // These flag fields are sent as strings under the server's key names. An empty string is
        // treated like null.
        if (src.getInternational() != null && !src.getInternational().isEmpty()){
            jsonCategoryListModel.add("is_international", new JsonPrimitive(src.getInternational()));
        }
        if(src.getBoom() != null && !src.getBoom().isEmpty()){
            jsonCategoryListModel.add("boom_filter", new JsonPrimitive(src.getBoom()));
        }
        if(src.getGalnevikPlus() != null && !src.getGalnevikPlus().isEmpty()){
            jsonCategoryListModel.add("galnevik_plus_filter", new JsonPrimitive(src.getGalnevikPlus()));
        }
        if(src.getLightHouse() != null && !src.getLightHouse().isEmpty()){
            jsonCategoryListModel.add("in_sales_season_campaign", new JsonPrimitive(src.getLightHouse()));
        }
        if(src.getRating() != null && !src.getRating().isEmpty()){
            jsonCategoryListModel.add("average_rating", new JsonPrimitive(src.getRating()));
        }
        if(src.getDiscount() != null && !src.getDiscount().isEmpty()){
            jsonCategoryListModel.add("special_price_discount", new JsonPrimitive(src.getDiscount()));
        }
        if(src.getInstallments() != null && !src.getInstallments().isEmpty()){
            jsonCategoryListModel.add("no_fee", new JsonPrimitive(src.getInstallments()));
        }

        // Each map key becomes a top-level key. A List value becomes an array of its elements'
        // toString() results, e.g. ["red", 5] becomes ["red","5"]. Any other value becomes a
        // single string, e.g. 5 becomes "5". A null value or null list element throws
        // NullPointerException at toString().
        if(src.getFilters() != null && !src.getFilters().isEmpty()){
            Map<String, Object> filters = src.getFilters();
            Iterator<String> filterKeysIterator = filters.keySet().iterator();

            while(filterKeysIterator.hasNext()){
                String key = filterKeysIterator.next();
                Object valueOrValues = filters.get(key);
                JsonArray filterValueArray = new JsonArray();
                if (valueOrValues instanceof List){
                    for(Object value:(List)valueOrValues){
                        filterValueArray.add(value.toString());
                    }
                    jsonCategoryListModel.add(key, filterValueArray);
                }else {
                    jsonCategoryListModel.add(key, new JsonPrimitive(valueOrValues.toString()));
                }
            }
        }

        return jsonCategoryListModel;
    }
}
