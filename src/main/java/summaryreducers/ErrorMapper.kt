package summaryreducers

import app.reviews.mvi.ChangeReviewsOrder
import app.reviews.mvi.ErrorKind
import app.reviews.mvi.ShowingSummary
import app.reviews.mvi.SummaryEffect
import reviewcontracts.ReviewSummaryUiState

/**
 * The review summary's reducer: a new summary state replaces the current one; a new order
 * re-sorts the reviews of the summary on screen.
 */
class ErrorMapper {
    fun reduce(state: ReviewSummaryUiState, result: Any?): ReviewSummaryUiState {
        val showing = state.summary as? ShowingSummary
        return when {
            result is SummaryEffect -> ReviewSummaryUiState(result == ErrorKind.LOADING, result)
            result is ChangeReviewsOrder && showing != null -> state.copy(
                summary = showing.copy(summary = showing.summary.copy(reviews = result.reviews), order = result.order)
            )
            else -> state
        }
    }
}
