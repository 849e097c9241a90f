package app.reviews.mvi

/**
 * State of the customer's review list screen.
 */
sealed class ReviewState
