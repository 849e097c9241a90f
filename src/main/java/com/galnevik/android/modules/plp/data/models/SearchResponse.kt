/*
 * Holds one page of search results parsed by Gson; filters stay as raw JSON elements keyed by
 * string.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class SearchResponse(
  val currentPage: Int?,
  val didYouMean: String?,
  val filters: Map<String, JsonElement>?,
  val guidedSearchTerms: List<String>?,
  val pageCount: Int?,
  val products: List<ProductModel>?,
  val relatedQueries: List<String>?,
  val totalItemsFound: Int?,
)
