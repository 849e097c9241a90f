package reviewcontracts

import app.reviews.mvi.ProductState

/**
 * The review form's state before anything was sent.
 */
object ProductReviewInitial : ProductState
