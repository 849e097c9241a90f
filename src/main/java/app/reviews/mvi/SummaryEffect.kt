package app.reviews.mvi

/**
 * State of the review summary screen.
 */
sealed class SummaryEffect
