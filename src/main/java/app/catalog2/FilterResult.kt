/*
 * Carries products with separate found and page counts; nothing checks the counts against the
 * list.
 */
package app.catalog2

data class FilterResult(
    val products: List<ProductItem>,
    val productsFound: Int,
    val totalPages: Int,
)
