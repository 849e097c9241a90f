/*
 * One page of customer reviews as parsed by Gson, with paging counts and the reviews keyed by
 * integer.
 */
package com.galnevik.android.modules.reviews.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only pageSize has a default; the JSON key totalPages fills totalPage.
 */
@Keep
data class ReviewsResponseModel(
    @field:SerializedName("pageSize") val pageSize: Int = 0,
    @field:SerializedName("currentPage") val currentPage: Int,
    @field:SerializedName("totalPages") val totalPage: Int,
    @field:SerializedName("itemCount") val itemCount: Int,
    @field:SerializedName("customerReviews") val customerReviews: Map<Int, Order>
)
