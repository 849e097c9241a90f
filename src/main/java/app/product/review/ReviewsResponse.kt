package app.product.review

/**
 * One page of reviews; currentPage is read against totalPages.
 */
data class ReviewsResponse(
    val totalPages: Int,
    val currentPage:Int,
    val reviewsList: List<ProductReviewItem>,
)
