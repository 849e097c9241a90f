/*
 * Gson model for a seller's name, slug and product list; the JSON key products fills productsList.
 */
package com.galnevik.android.modules.reviews.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Seller(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("slug") val slug: String,
    @field:SerializedName("products") val productsList: List<ItemProductReview>
)
