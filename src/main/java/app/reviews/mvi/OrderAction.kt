package app.reviews.mvi

/**
 * What the review summary screen asks for: load the summary, reorder the reviews or report a
 * review.
 */
sealed class OrderAction
