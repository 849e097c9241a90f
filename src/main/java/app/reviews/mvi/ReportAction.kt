/*
 * Order action pairing a ReviewAction with the review it applies to; equality compares both
 * fields.
 */
package app.reviews.mvi

import app.product.review.ProductReviewItem
import app.reviews.action.ReviewAction

data class ReportAction(val reviewAction: ReviewAction, val review: ProductReviewItem) : OrderAction()
