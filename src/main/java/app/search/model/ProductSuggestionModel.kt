/*
 * One suggestion hit, holding its query text, object id and product facets.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class ProductSuggestionModel(
    @SerializedName(value = "live-products-mx", alternate = ["live-products-cl", "live-products-co", "live-products-pe"])
    val products: LiveProductsModel,
    val query: String,
    val objectID: String
)
