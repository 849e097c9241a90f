package app.reviews.mvi

import reviews.ui.ReviewItemUiModel

/**
 * A loaded page of reviews with the page asked for and the number of pages.
 */
data class ProveReviewsToReview(
    val proveReviewsToReview: List<ReviewItemUiModel>,
    val pageRequested: Int,
    val totalPages: Int
) : ReviewsState
