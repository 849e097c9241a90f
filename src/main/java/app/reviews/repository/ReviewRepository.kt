package app.reviews.repository

import app.product.review.ProductReview
import app.product.review.ReviewsResponse

/**
 * The reviews a customer writes and reads: their reviewable purchases page by page, a new review,
 * and blocking or reporting another customer's review.
 */
interface ReviewRepository {
    suspend fun removeReview(customerId: Int)

    suspend fun getReviews(page: Int): ReviewsResponse

    suspend fun reportReview(productId: Int)

    suspend fun addReview(review: ProductReview)
}
