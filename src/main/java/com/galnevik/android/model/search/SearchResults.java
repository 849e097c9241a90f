/*
 * Plain holder for one set of search results: products, filters, paging and query suggestions.
 * SpellingSuggestion holds two of these, original and didYouMean, and it is produced by
 * ProductSearchResponse.getSearchResult. No getter applies a default, so any field may come back
 * null.
 */
package com.galnevik.android.model.search;

import com.google.gson.JsonElement;
import com.galnevik.android.model.entities.ProductSummary;

import java.util.List;
import java.util.Map;

/**
 * Products, filters and paging data of a search
 */
public final class SearchResults {

    private static final String TAG = SpellingSuggestion.class.getSimpleName();

    /**
     * Public and mutable, with filter values left as unparsed JsonElement for callers to read by
     * key.
     */
    public Map<String, JsonElement> filters;
    private Integer totalItemsFound;
    /**
     * currentPage, pageCount and totalItemsFound are wrapper Integers, so unboxing a missing value
     * into an int throws a NullPointerException.
     */
    private Integer currentPage;
    private String didYouMean;
    private Integer pageCount;
    private List<ProductSummary> products;
    private List<String> guidedSearchTerms;
    private String [] relatedQueries;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public String getDidYouMean() {
        return didYouMean;
    }

    public List<String> getGuidedSearchTerms() {
        return guidedSearchTerms;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public List<ProductSummary> getProducts() {
        // Returns the stored list itself, so changes made by the caller show up in this object,
        // and it is null when the response had no products.
        return products;
    }

    public String [] getRelatedQueries() {
        // Returns the array itself, not a copy, so writing to its elements changes this object.
        return relatedQueries;
    }

    public Integer getTotalItemsFound() {
        return totalItemsFound;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setDidYouMean(String didYouMean) {
        this.didYouMean = didYouMean;
    }

    public void setGuidedSearchTerms(List<String> guidedSearchTerms) {
        this.guidedSearchTerms = guidedSearchTerms;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public void setProducts(List<ProductSummary> products) {
        this.products = products;
    }

    public void setRelatedQueries(String [] relatedQueries) {
        this.relatedQueries = relatedQueries;
    }

    public void setTotalItemsFound(Integer totalItemsFound) {
        this.totalItemsFound = totalItemsFound;
    }
}
