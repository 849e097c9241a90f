/*
 * Top-level catalog response: title, category tree, page content, search results and redirect URL,
 * all nullable, with names kept by @Keep.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep

@Keep
data class CatalogResponseModel(
	val catalogTitle: String?,
	val categoryTree: CategoryTreeModel?,
	val includeSearchResults: Boolean?,
	val pageContent: List<PageContentModel>?,
	val searchResult: SearchResultModel?,
	val redirectUrl: String?,
)
