package app.reviews.mvi

/**
 * One-off message of the review summary screen.
 */
sealed class MessageEffect
