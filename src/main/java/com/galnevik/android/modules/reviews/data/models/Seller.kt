package com.galnevik.android.modules.reviews.data.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Every field is non-null and has no default, so name, slug and products must all be supplied.
 */
@Keep
data class Seller(
    @field:JsonKey("name") val name: String,
    @field:JsonKey("slug") val slug: String,
    @field:JsonKey("products") val productsList: List<ItemProductReview>
)
