/*
 * Pairs a ReviewAction with the review it applies to, as a ReviewListAction case; its toString
 * labels the value ReportAction rather than its class name.
 */
package app.reviews.mvi

import app.product.review.ProductReviewItem
import app.reviews.action.ReviewAction

data class ReportReviewAction(val reviewAction: ReviewAction, val review: ProductReviewItem): ReviewListAction() {
    override fun toString(): String = "ReportAction(reviewAction=$reviewAction, review=$review)"
}
