/*
 * One page of ReviewItem results with its currentPage and the totalPages count.
 */
package app.product.review

import com.galnevik.android.modules.reviews.domain.entities.ReviewItem

data class ReviewsResponse(
    val totalPages: Int,
    val currentPage:Int,
    val reviewsList: List<ReviewItem>,
)
