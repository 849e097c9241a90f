package app.reviews.mvi

/**
 * Asks for the page after the current one.
 */
object LoadMoreReviewsEvent : ReviewsEvent()
