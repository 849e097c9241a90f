/*
 * The review body: a Double rating, a title, a comment and the related order number.
 */
package com.galnevik.android.modules.reviews.data.models

import androidx.annotation.Keep

@Keep
data class ProductReviewRequestModel(
    val ratingScore: Double,
    val title: String,
    val comment: String,
    val orderNumber: String
)
