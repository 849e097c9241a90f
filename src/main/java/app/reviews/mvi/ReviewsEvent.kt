package app.reviews.mvi

/**
 * Input of the review list pipeline.
 */
sealed class ReviewsEvent
