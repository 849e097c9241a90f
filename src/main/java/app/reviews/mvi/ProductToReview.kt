package app.reviews.mvi

import app.product.review.ProductReview

/**
 * Event wrapping the ProductReview request for the product chosen for review.
 */
data class ProductToReview(val request: ProductReview) : ProductEvent()
