/*
 * Wraps one ReviewItem as a row of view type 0, which ReviewsAdapter draws as a review card.
 */
package reviews.ui

import com.galnevik.android.modules.reviews.domain.entities.ReviewItem

data class ReviewItemUiModel(
    val review: ReviewItem
) : ProductReviewCollectContinuation(VIEW_TYPE) {

    override fun toString() = "Review(review=$review)"

    companion object {
        const val VIEW_TYPE = 0
    }
}
