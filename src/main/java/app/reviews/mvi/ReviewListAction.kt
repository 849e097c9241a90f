package app.reviews.mvi

/**
 * Result of a summary action that changes the shown review list.
 */
sealed class ReviewListAction
