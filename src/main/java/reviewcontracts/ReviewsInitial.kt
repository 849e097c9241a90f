package reviewcontracts

import reviews.ui.ProductReviewCollectContinuation

/**
 * What the customer's review list shows: the loader while the first page loads, then every row
 * loaded so far.
 */
data class ReviewsUiState(
    val isLoading: Boolean,
    val reviewsItems: List<ProductReviewCollectContinuation>
)

/**
 * The review list's state before the first page came back.
 */
val ReviewsInitial = ReviewsUiState(isLoading = true, reviewsItems = emptyList())
