/*
 * Category listing response that adds a catalog title, a search-results flag and CMS page content
 * to ProductSearchResponse. getAllFilters rebuilds filter models from the raw filter JSON of the
 * search result every time it is called; toString calls it too.
 */
package com.galnevik.android.model.category;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.cms.TopMenuContent;
import com.galnevik.android.model.search.ProductSearchResponse;
import com.galnevik.android.model.search.SpellingSuggestion;

import app.pricefilter.BaseFilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for Category List response
 */
public final class CategoryListResponseModel extends ProductSearchResponse {

	private String catalogTitle;

	private Boolean includeSearchResults;

	private List<TopMenuContent> pageContent;

	public String getCatalogTitle() {
		return catalogTitle;
	}

	public Boolean getIncludeSearchResults() {
		return includeSearchResults;
	}

	/**
	 * Never returns null. When no content was decoded it returns a fresh empty list that is not
	 * stored, so changes to it are lost.
	 */
	public List<TopMenuContent> getPageContent() {
		return pageContent == null ? new ArrayList<>() : pageContent;
	}

	/**
	 * Walks the raw filters map of getSearchResult().getOriginal(), skips brand,
	 * galnevik_plus_filter, is_international, price and boom_filter, and decodes each JsonObject
	 * value into a BaseFilterModel with a new Gson. Values that are primitives or arrays are
	 * dropped. A null search result yields an empty list.
	 */
	public List<BaseFilterModel> getAllFilters(){

	SpellingSuggestion auxFilterObject = this.getSearchResult();
		List<BaseFilterModel> filterOptionList = new ArrayList<>();

		if (auxFilterObject != null) {

			for(String key : auxFilterObject.getOriginal().filters.keySet()) {
				if(!key.equals("brand") && !key.equals("galnevik_plus_filter")
						&& !key.equals("is_international")
						&& !key.equals("price") && !key.equals("boom_filter")) {
				JsonElement result = auxFilterObject.getOriginal().filters.get(key);
				if (result instanceof JsonObject) {
					BaseFilterModel filterOpt = new GsonBuilder().create().fromJson((JsonObject) result, new TypeToken<BaseFilterModel>() {}.getType());
					filterOptionList.add(filterOpt);
				}
			}
		}
		}
		return filterOptionList;

	}

	/**
	 * Because getAllFilters runs here, every toString call decodes the filters again.
	 */
	@Override
	public String toString() {
		return "CategoryListResponseModel{" +
				"catalogTitle='" + catalogTitle + '\'' +
				", " +
				getAllFilters() +
				","+
				super.toString() +
				'}';
	}
}
