/*
 * Wraps a review request together with the slug of its product.
 */
package com.galnevik.android.modules.reviews.data.models

import androidx.annotation.Keep

@Keep
data class ProductReviewSlugRequestModel(
    val slug: String,
    val productReviewRequest: ProductReviewRequestModel
)
