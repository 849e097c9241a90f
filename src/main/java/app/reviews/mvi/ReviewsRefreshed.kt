package app.reviews.mvi

/**
 * State while the review list loads again.
 */
object ReviewsRefreshed : ReviewState()
