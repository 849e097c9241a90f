package app.reviews.mvi

/**
 * Action asking for the product's review summary.
 */
object LoadReviewSummary : OrderAction()
