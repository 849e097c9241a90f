package reviewcontracts

import app.reviews.mvi.ErrorKind
import app.reviews.mvi.SummaryEffect

/**
 * What the review summary screen shows: the loader while the summary loads, then the summary (or
 * its empty state).
 */
data class ReviewSummaryUiState(
    val isLoading: Boolean,
    val summary: SummaryEffect
)

/**
 * The summary screen's state before the summary came back.
 */
val ReviewSummaryInitial = ReviewSummaryUiState(isLoading = true, summary = ErrorKind.LOADING)
