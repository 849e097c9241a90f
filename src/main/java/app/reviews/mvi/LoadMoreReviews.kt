package app.reviews.mvi

/**
 * The next page of reviews is loading.
 */
object LoadMoreReviews : ReviewsState
