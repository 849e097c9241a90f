package com.galnevik.android.modules.reviews.data.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Only pageSize has a default; the other fields have none, so each must be supplied. Reviews are
 * keyed by an integer.
 */
@Keep
data class ReviewsResponseModel(
    @field:JsonKey("pageSize") val pageSize: Int = 0,
    @field:JsonKey("currentPage") val currentPage: Int,
    @field:JsonKey("totalPages") val totalPage: Int,
    @field:JsonKey("itemCount") val itemCount: Int,
    @field:JsonKey("customerReviews") val customerReviews: Map<Int, Order>
)
