/*
 * Holds a review's title, detail and rating as read by Gson; any missing key leaves its field
 * null.
 */
package com.galnevik.android.modules.reviews.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Review(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("detail") val detail: String? = null,
    @field:SerializedName("rating") val rating: Int? = null,
)
