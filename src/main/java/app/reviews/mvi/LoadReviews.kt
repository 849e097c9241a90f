package app.reviews.mvi

/**
 * The first page of reviews is loading.
 */
object LoadReviews : ReviewsState
