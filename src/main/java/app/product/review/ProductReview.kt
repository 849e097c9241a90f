/*
 * Groups a review's slug, title, comment, Float rating and orderNumber, none of them nullable.
 */
package app.product.review

data class ProductReview(
    val slug: String,
    val title: String,
    val comment: String,
    val rating: Float,
    val orderNumber: String
)
