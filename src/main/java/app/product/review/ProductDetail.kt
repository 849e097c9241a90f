/*
 * Holds a product's slug, name and image URL as plain strings.
 */
package app.product.review

data class ProductDetail(
    val slug: String,
    val name: String,
    val imageUrl: String
)
