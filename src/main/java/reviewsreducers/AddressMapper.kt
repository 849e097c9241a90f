package reviewsreducers

import app.reviews.mvi.LoadReviews
import app.reviews.mvi.LoadReviewsPageError
import app.reviews.mvi.NoMoreReviews
import app.reviews.mvi.ProveReviewsToReview
import app.reviews.mvi.ReviewsState
import reviewcontracts.ReviewsUiState

/**
 * The review list's reducer: a first page replaces the rows, a further page is appended, and the
 * loader shows only while no rows are on screen.
 */
class AddressMapper {
    fun reduce(state: ReviewsUiState, result: ReviewsState): ReviewsUiState = when (result) {
        is LoadReviews -> state.copy(isLoading = state.reviewsItems.isEmpty())
        is ProveReviewsToReview -> ReviewsUiState(
            isLoading = false,
            reviewsItems = if (result.pageRequested <= 1) result.proveReviewsToReview
            else state.reviewsItems + result.proveReviewsToReview
        )
        is LoadReviewsPageError -> state.copy(isLoading = false, reviewsItems = state.reviewsItems + result.proveReviewsToReview)
        is NoMoreReviews -> state.copy(isLoading = false)
        else -> state
    }
}
