/*
 * Review state holding the shown review list together with the current page and total page count.
 */
package app.reviews.mvi

import app.product.review.ProductReviewItem

data class DisplayingReviews(
        val reviewsList: List<ProductReviewItem>,
        val currentPage: Int,
        val totalPage: Int
) : ReviewState() {
    companion object {
        /**
         * Builds a new state with the given list but the old page numbers; a state on page 2 of 5
         * stays on page 2 of 5.
         */
        fun withReviews(state: DisplayingReviews, reviewsList: ArrayList<ProductReviewItem>): DisplayingReviews {
            return DisplayingReviews(
                    reviewsList = reviewsList,
                    currentPage = state.currentPage,
                    totalPage = state.totalPage
            )
        }
    }
}
