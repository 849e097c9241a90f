/*
 * Review event carrying a mutable ArrayList of review items, not a read-only List.
 */
package app.reviews.mvi

import app.product.review.ProductReviewItem

data class LoadPage(val reviews: ArrayList<ProductReviewItem>) : ReviewEvent()
