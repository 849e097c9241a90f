package reviewcontracts

import app.reviews.mvi.ProductState
import app.reviews.mvi.ReviewState

/**
 * The review form's state before anything was sent.
 */
object ProductReviewInitial : ReviewState(), ProductState
