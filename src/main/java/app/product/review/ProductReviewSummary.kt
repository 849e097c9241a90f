/*
 * Combines review totals, average rating, rating counts keyed by string, the ProductDetail, review
 * items and the canReview flag.
 */
package app.product.review

data class ProductReviewSummary(
    val totalReviews: Int,
    val avgRating: Float,
    val ratingQuantity: Map<String, Int>,
    val productDetail: ProductDetail,
    val reviews: List<ProductReviewItem>,
    val canReview: Boolean
)
