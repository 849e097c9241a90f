package mapper

import app.product.Rating
import app.product.review.ProductReviewItem
import kotlinx.datetime.LocalDate

/**
 * The product's reviews as review list items. A review's date is the day part of its createdAt
 * (an ISO date or date-time).
 */
fun Rating.toReviewList(): List<ProductReviewItem> =
    reviews.orEmpty().map { review ->
        ProductReviewItem(
            id = review.reviewId,
            title = review.title.orEmpty(),
            comment = review.comment.orEmpty(),
            authorName = review.customerName.orEmpty(),
            rating = review.ratingScore?.toFloat() ?: 0f,
            reviewDate = LocalDate.parse(review.createdAt.take(10)),
            isReported = review.isReported ?: false,
            isVerified = review.isConfirmedPurchase() ?: false
        )
    }
