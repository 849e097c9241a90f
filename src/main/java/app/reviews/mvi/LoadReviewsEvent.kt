package app.reviews.mvi

/**
 * Asks for one page of the customer's reviews; the first page by default.
 */
data class LoadReviewsEvent(val page: Int = 1) : ReviewsEvent()
