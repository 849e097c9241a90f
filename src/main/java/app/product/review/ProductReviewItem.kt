package app.product.review

import kotlinx.datetime.LocalDate

/**
 * A published review with report and verified flags; reviewDate is a LocalDate.
 */
data class ProductReviewItem(
        val id: Int,
        val title: String,
        val comment: String,
        val authorName: String,
        val rating: Float,
        val reviewDate: LocalDate,
        val isReported: Boolean,
        val isVerified: Boolean
)
