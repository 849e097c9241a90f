/*
 * Plain mutable holder for a search selection: a brand name, a category query and a slug, all null
 * until set, with no validation or defaults.
 */
package com.galnevik.android.model.entities;

public final class SearchSelectionModel {
    private String brandName;
    private String searchCategoryQuery;
    private String selectedSlug;

    public String getBrandName() {
        return brandName;
    }

    public String getSearchCategoryQuery() {
        return searchCategoryQuery;
    }

    public String getSelectedSlug() {
        return selectedSlug;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setSearchCategoryQuery(String searchCategoryQuery) {
        this.searchCategoryQuery = searchCategoryQuery;
    }

    public void setSelectedSlug(String selectedSlug) {
        this.selectedSlug = selectedSlug;
    }
}
