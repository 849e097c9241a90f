package app.reviews.mvi

import reviews.ui.ReviewItemUiModel

/**
 * A further page of reviews, as list items.
 */
data class LoadReviewsPageError(val proveReviewsToReview: List<ReviewItemUiModel>) : ReviewsState
