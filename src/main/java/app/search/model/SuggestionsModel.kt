package app.search.model

import we.b_2

/**
 * Page count comes from the "nbPages" key; other names match their keys.
 */
data class SuggestionsModel(
    @b_2("nbPages") val pages: Int,
    val nbHits: Int,
    val page: Int,
    val hitsPerPage: Int,
    val query: String,
    val hits: List<ProductSuggestionModel>
)
