/*
 * Holds the facets for one product hit; the field defaults to null, so the object can be built
 * empty.
 */
package app.search.model

data class LiveProductsModel(
    val facets: Facets? = null
)
