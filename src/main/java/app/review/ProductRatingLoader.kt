/*
 * Builds a review summary from the product in ProductHolder. The total and average fall back to
 * zero, per-star counts are tallied from the individual reviews, and canReview reflects whether
 * the user account is connected.
 */
package app.review

import app.myaccount.repository.UserAccountRepository
import app.paging.ReviewsRepository
import app.product.ProductHolder
import app.product.review.ProductDetail
import app.product.review.ProductReviewSummary
import mapper.toReviewList

class ProductRatingLoader(
    private val repository: ReviewsRepository,
    private val userRepository: UserAccountRepository
) {

    suspend fun loadRatingSummary(
    ): ProductReviewSummary {

        // Throws IllegalStateException when ProductHolder has no product.
        val productDetail = ProductHolder.product
            ?: throw IllegalStateException("Error")

        val quantity = productDetail.rating.reviewsQuantity ?: 0
        val average = productDetail.rating.averagePoint ?: 0f
        val points = productDetail.rating.reviews
        // Seeds keys 5.0 down to 1.0 at zero, so every star appears in descending order. A review
        // scoring 4 raises 4.0 to 1, and a score outside 1..5 adds its own key with a count of 1.
        val starCount = ((1..5).reversed()).associate { it.toFloat() to 0 }.toMutableMap()

        points.forEach {
            val value = it.experienceAverage.toFloat()
            starCount[value] = starCount[value]?.plus(1) ?: 1
        }

        val ratingListChart = productDetail.rating.toReviewList()

        val myProduct = ProductDetail(
            productDetail.slug.orEmpty(),
            productDetail.name.orEmpty(),
            productDetail.images?.firstOrNull()?.url.orEmpty()
        )

        return ProductReviewSummary(
            totalReviews = quantity,
            avgRating = average,
            ratingQuantity = starCount.mapKeys { it.key.toString() },
            productDetail = myProduct,
            reviews = ratingListChart,
            canReview = userRepository.isConnected()
        )
    }
}
