package app.reviews.mvi

/**
 * The review was posted.
 */
object ReviewsLoaded : ReviewState(), ProductState
