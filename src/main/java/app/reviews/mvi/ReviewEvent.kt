package app.reviews.mvi

/**
 * Event carrying loaded reviews.
 */
sealed class ReviewEvent
