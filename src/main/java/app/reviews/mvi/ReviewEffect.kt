package app.reviews.mvi

/**
 * One-off effect of the rate-a-product screen.
 */
sealed class ReviewEffect
