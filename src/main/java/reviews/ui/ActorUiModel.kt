package reviews.ui

import app.reviews.mvi.NavToDetail
import app.reviews.mvi.NavToReview
import app.reviews.mvi.NavigationEvent

/**
 * The two buttons of a row of the customer's reviews: show the review written, or write one.
 */
sealed class ActorUiModel

object ShowReviewUiModel : ActorUiModel()

object GoReviewsUiModel : ActorUiModel()

/**
 * Where a row's button leads: the review's detail, or the review form for the product bought in
 * that order.
 */
fun Review(model: ReviewItemUiModel, action: ActorUiModel): NavigationEvent {
    val review = model.review
    return when (action) {
        ShowReviewUiModel -> NavToDetail(review)
        GoReviewsUiModel -> NavToReview(review.slug, review.name, review.imageUrl, review.orderNumber)
    }
}
