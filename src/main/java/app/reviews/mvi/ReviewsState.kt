package app.reviews.mvi

/**
 * What the review list pipeline emits while it loads pages.
 */
interface ReviewsState
