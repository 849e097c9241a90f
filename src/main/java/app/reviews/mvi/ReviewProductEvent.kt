package app.reviews.mvi

import app.product.review.ProductReview

/**
 * Asks to post the given review.
 */
data class ReviewProductEvent(val review: ProductReview) : ProductEvent()
