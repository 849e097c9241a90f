package app.search.model

import we.b_2

/**
 * Products map from whichever of the four "live-products-*" keys appears.
 */
data class ProductSuggestionModel(
    @b_2(value = "live-products-mx", alternate = ["live-products-cl", "live-products-co", "live-products-pe"])
    val products: LiveProductsModel,
    val query: String,
    val objectID: String
)
