package app.product.review

import px.x_2

/**
 * A published review with report and verified flags; reviewDate uses type x_2.
 */
data class ProductReviewItem(
        val id: Int,
        val title: String,
        val comment: String,
        val authorName: String,
        val rating: Float,
        val reviewDate: x_2,
        val isReported: Boolean,
        val isVerified: Boolean
)
