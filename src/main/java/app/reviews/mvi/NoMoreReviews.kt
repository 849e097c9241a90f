package app.reviews.mvi

/**
 * No reviews came back: the list shows its empty view.
 */
object NoMoreReviews : ReviewState(), ReviewsState
