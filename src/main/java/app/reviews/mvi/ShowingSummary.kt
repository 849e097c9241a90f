/*
 * Summary effect pairing a ProductReviewSummary with a SortOrder; equality compares both fields.
 */
package app.reviews.mvi

import app.product.review.ProductReviewSummary
import app.product.review.SortOrder

data class ShowingSummary(
        val summary: ProductReviewSummary,
        val order: SortOrder
) : SummaryEffect()
