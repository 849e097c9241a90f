/*
 * Paged suggestion response, holding paging counters, the query and the list of product hits.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class SuggestionsModel(
    @SerializedName("nbPages") val pages: Int,
    val nbHits: Int,
    val page: Int,
    val hitsPerPage: Int,
    val query: String,
    val hits: List<ProductSuggestionModel>
)
