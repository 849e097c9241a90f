package app.reviews.mvi

/**
 * The review had no rating: the user is asked to choose one.
 */
object RetryRequested : ReviewEffect()
