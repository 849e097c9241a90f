/*
 * Collects catalog search parameters into a CatalogRequestModel through chained calls, each of
 * which writes one value and returns the builder itself. build derives a price range from the
 * minimum and maximum and returns the model it has been editing, not a copy. Calls made on the
 * builder after build therefore still change the model that build returned.
 */
package com.galnevik.android.model.entities;

import filter.AppliedFilter;

import java.util.HashMap;
import java.util.List;

public final class ProductSearchBuilder {

    private final CatalogRequestModel model;

    /**
     * Starts from a new model, whereas the constructor that takes a model edits the caller's
     * instance in place.
     */
    public ProductSearchBuilder() {
        model = new CatalogRequestModel(0);
    }

    /**
     * The range text is written only when the minimum is positive and not above the maximum, and
     * it replaces any value set by rangePrice. Example: min 100 with max 500 gives "100-500",
     * while min 0, or min 600 with max 500, leaves the price as it was.
     */
    public CatalogRequestModel build() {
        if (CatalogRequestModel.getMinPrice(model) > 0 &&
            CatalogRequestModel.getMinPrice(model) <= CatalogRequestModel.getMaxPrice(model)) {
            CatalogRequestModel.setPrice(model, CatalogRequestModel.getMinPrice(model) +
                "-" + CatalogRequestModel.getMaxPrice(model));
        }
        return model;
    }

    public ProductSearchBuilder(CatalogRequestModel model) {
        this.model = model;
    }

    public ProductSearchBuilder boom(String boom) {
        CatalogRequestModel.setBoom(model, boom);
        return this;
    }

    public ProductSearchBuilder brand(List<String> codes) {
        CatalogRequestModel.setBrandId(model, codes);
        return this;
    }

    public ProductSearchBuilder category(List<String> categories) {
        CatalogRequestModel.setCategoryId(model, categories);
        return this;
    }

    public ProductSearchBuilder categoryId(String lastCategoryId) {
        CatalogRequestModel.setCatIdSingle2(model, lastCategoryId);
        return this;
    }

    public ProductSearchBuilder filters(final HashMap<String, Object> filters) {
        CatalogRequestModel.setFilters(model, filters);
        return this;
    }

    public ProductSearchBuilder fromAppliedFilter(AppliedFilter appliedFilter) {
        throw null;
    }

    public ProductSearchBuilder international(String international) {
        CatalogRequestModel.setInternational(model, international);
        return this;
    }

    public ProductSearchBuilder lightHouse(String lightHouse) {
        CatalogRequestModel.setLightHouse(model, lightHouse);
        return this;
    }

    public ProductSearchBuilder galnevikPlus(String galnevikPlus) {
        CatalogRequestModel.setGalnevikPlus(model, galnevikPlus);
        return this;
    }

    /**
     * Stored as given; it only affects build when minPrice is also set above zero and does not
     * exceed it.
     */
    public ProductSearchBuilder maxPrice(int maxPrice) {
        CatalogRequestModel.setMaxPrice(model, maxPrice);
        return this;
    }

    public ProductSearchBuilder minPrice(int minPrice) {
        CatalogRequestModel.setMinPrice(model, minPrice);
        return this;
    }

    public ProductSearchBuilder page(int page) {
        CatalogRequestModel.setPage(model, page);
        return this;
    }

    public ProductSearchBuilder query(String query) {
        CatalogRequestModel.setQuery2(model, query);
        return this;
    }

    /**
     * Sets the price text directly, but a later build with a valid minimum and maximum overwrites
     * it, whichever order rangePrice and minPrice or maxPrice were called in.
     */
    public ProductSearchBuilder rangePrice(String rangePrice) {
        CatalogRequestModel.setPrice(model, rangePrice);
        return this;
    }

    public ProductSearchBuilder seller(String uid) {
        CatalogRequestModel.setSellerId(model, uid);
        return this;
    }

    public ProductSearchBuilder showSearchResults(Boolean show) {
        CatalogRequestModel.setShowSearchResults(model, show);
        return this;
    }

    public ProductSearchBuilder skus(String skus) {
        CatalogRequestModel.setSkus(model, skus);
        return this;
    }

    public ProductSearchBuilder sorterBy(String code) {
        CatalogRequestModel.setSortBy(model, code);
        return this;
    }
}
