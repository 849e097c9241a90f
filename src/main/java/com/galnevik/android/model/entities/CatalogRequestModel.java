/*
 * Collects the parameters of a catalog search and is serialized with Gson. The parameters include
 * the query, brand and category lists, seller, page, sort order, a free-form filters map and
 * several flag strings. Most fields are set through static setters that take the target instance
 * as their first argument, and a few also have instance setters. minPrice and maxPrice are
 * transient, so Gson leaves them out, and they are read only through the static getters.
 */
package com.galnevik.android.model.entities;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request parameters for a catalog query; fields tagged with SerializedName go out under that key name,
 * while untagged fields keep their own names.
 */
public final class CatalogRequestModel {

    @SerializedName("q")
    private String query;

    @SerializedName("price_range")
    private String priceRange;

    @SerializedName("brand")
    private List<String> brandId;

    /**
     * The key contains a dot, so Gson sends it as the literal name seller.id, not as a nested
     * object.
     */
    @SerializedName("seller.id")
    private String sellerId;

    @SerializedName("category")
    private List<String> categoryId;
    /**
     * Single category id with no SerializedName tag, kept apart from the categoryId list; the two
     * are set independently.
     */
    private String catIdSingle;

    @SerializedName("is_international")
    private String international;

    @SerializedName("galnevik_plus_filter")
    private String galnevikPlus;

    /**
     * Defaults to false rather than null, so Gson writes the key unless a caller stores null.
     */
    @SerializedName("searchResults")
    private Boolean showSearchResults = false;

    @SerializedName("skus")
    private String skus;

    /**
     * Starts as an empty map, so getFilters returns null only if setFilters was given null.
     */
    private HashMap<String, Object> filters = new HashMap<>();

    private Integer page;

    private String sortBy;

    /**
     * Marked transient, so Gson skips both price bounds when serializing and deserializing.
     */
    private transient int minPrice;

    private transient int maxPrice;

    @SerializedName("boom_filter")
    private String boom;

    @SerializedName("in_sales_season_campaign")
    private String lightHouse;

    @SerializedName("no_fee")
    private String installments;

    @SerializedName("special_price_discount")
    private String discount;

    @SerializedName("average_rating")
    private String rating;

    @SerializedName("price")
    private String price;

    // Public access to the private no-argument constructor; the argument is not used.
    public CatalogRequestModel(int ignored) {
        this();
    }

    /**
     * Private, so instances are created only through the int constructor.
     */
    private CatalogRequestModel() {}

    public Map<String, Object> getFilters() {
        return filters;
    }

    /**
     * Each static setter takes the model as its first argument and stores the value as given, here
     * the map reference itself.
     */
    public static void setFilters(CatalogRequestModel catalogRequestModel, HashMap<String, Object> filters) {
        catalogRequestModel.filters = filters;
    }

    public static void setShowSearchResults(CatalogRequestModel catalogRequestModel, Boolean showSearchResults) {
        catalogRequestModel.showSearchResults = showSearchResults;
    }

    public static void setCategoryId(CatalogRequestModel catalogRequestModel, List<String> categoryId) {
        catalogRequestModel.categoryId = categoryId;
    }

    /**
     * Writes the same field as the instance setCatIdSingle, so either setter can be used.
     */
    public static void setCatIdSingle2(CatalogRequestModel catalogRequestModel, String catIdSingle) {
        catalogRequestModel.catIdSingle = catIdSingle;
    }

    /**
     * Has the same effect as the instance setQuery.
     */
    public static void setQuery2(CatalogRequestModel catalogRequestModel, String query) {
        catalogRequestModel.query = query;
    }

    public static void setPrice(CatalogRequestModel catalogRequestModel, String price) {
        catalogRequestModel.price = price;
    }

    public static void setSellerId(CatalogRequestModel catalogRequestModel, String sellerId) {
        catalogRequestModel.sellerId = sellerId;
    }

    public static void setBrandId(CatalogRequestModel catalogRequestModel, List<String> brandId) {
        catalogRequestModel.brandId = brandId;
    }

    public static void setSkus(CatalogRequestModel catalogRequestModel, String skus) {
        catalogRequestModel.skus = skus;
    }

    public static void setPage(CatalogRequestModel catalogRequestModel, Integer page) {
        catalogRequestModel.page = page;
    }

    public static void setSortBy(CatalogRequestModel catalogRequestModel, String sortBy) {
        catalogRequestModel.sortBy = sortBy;
    }

    public static void setMinPrice(CatalogRequestModel catalogRequestModel, int minPrice) {
        catalogRequestModel.minPrice = minPrice;
    }

    public static void setMaxPrice(CatalogRequestModel catalogRequestModel, int maxPrice) {
        catalogRequestModel.maxPrice = maxPrice;
    }

    public static void setBoom(CatalogRequestModel catalogRequestModel, String boom) {
        catalogRequestModel.boom = boom;
    }

    public static void setInternational(CatalogRequestModel catalogRequestModel, String international) {
        catalogRequestModel.international = international;
    }

    public static void setGalnevikPlus(CatalogRequestModel catalogRequestModel, String galnevikPlus) {
        catalogRequestModel.galnevikPlus = galnevikPlus;
    }

    public static void setLightHouse(CatalogRequestModel catalogRequestModel, String lightHouse) {
        catalogRequestModel.lightHouse = lightHouse;
    }

    /**
     * Returns "" when no boom value is set, whereas the other String getters return the raw field,
     * which may be null.
     */
    public String getBoom() {
        return boom == null ? "" : boom;
    }

    public List<String> getBrandId() {
        return brandId;
    }

    public String getCatIdSingle() {
        return catIdSingle;
    }

    public void setCatIdSingle(String catIdSingle) {
        this.catIdSingle = catIdSingle;
    }

    public List<String> getCategoryId() {
        return categoryId;
    }

    public String getDiscount() {
        return discount;
    }

    public String getInstallments() {
        return installments;
    }

    public String getInternational() {
        return international;
    }

    public String getLightHouse() {
        return lightHouse;
    }

    public String getGalnevikPlus() {
        return galnevikPlus;
    }

    /**
     * Static accessor for a transient bound; the value lives only in memory and never appears in
     * Gson output.
     */
    public static int getMaxPrice(CatalogRequestModel catalogRequestModel) {
        return catalogRequestModel.maxPrice;
    }

    public static int getMinPrice(CatalogRequestModel catalogRequestModel) {
        return catalogRequestModel.minPrice;
    }

    public Integer getPage() {
        return page;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getRating() {
        return rating;
    }

    public String getSellerId() {
        return sellerId;
    }

    /**
     * Returns false by default, and null only if a caller stored null.
     */
    public Boolean getShowSearchResults() {
        return showSearchResults;
    }

    public String getSkus() {
        return skus;
    }

    public String getSortBy() {
        return sortBy;
    }

    /**
     * Text for debugging: the price field is printed under the label range, and the transient
     * bounds appear here even though Gson drops them.
     */
    @Override
    public String toString() {
        return "CatalogRequestModel{" +
                "query='" + query + '\'' +
                ", range='" + price + '\'' +
                ", brandId=" + brandId +
                ", sellerId='" + sellerId + '\'' +
                ", categoryId=" + categoryId +
                ", international='" + international + '\'' +
                ", galnevikPlus='" + galnevikPlus + '\'' +
                ", catIdSingle='" + catIdSingle + '\'' +
                ", showSearchResults=" + showSearchResults +
                ", skus='" + skus + '\'' +
                ", filters=" + filters +
                ", page=" + page +
                ", sortBy='" + sortBy + '\'' +
                ", minPrice=" + minPrice +
                ", maxPrice=" + maxPrice +
                ", boom=" + boom +
                ", installments=" + installments +
                '}';
    }
}
