package com.galnevik.android.modules.reviews.data.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Every field is nullable with a null default, so a payload missing any key still builds a Review.
 */
@Keep
data class Review(
    @field:JsonKey("title") val title: String? = null,
    @field:JsonKey("detail") val detail: String? = null,
    @field:JsonKey("rating") val rating: Int? = null,
)
