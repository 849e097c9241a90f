/*
 * Pairs a review list with a SortOrder as a ReviewListAction case; its toString labels the value
 * ChangeOrder rather than its class name.
 */
package app.reviews.mvi

import app.product.review.ProductReviewItem
import app.product.review.SortOrder

data class ChangeReviewsOrder(val reviews: List<ProductReviewItem>, val order: SortOrder) : ReviewListAction() {
    override fun toString(): String = "ChangeOrder(reviews=$reviews, order=$order)"
}
