/*
 * A product row as Gson reads it: SKU, name, slug and image URL, plus a review that is null when
 * absent.
 */
package com.galnevik.android.modules.reviews.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ItemProductReview(
    @SerializedName("sku") val sku: String,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("review") val review: Review? = null
)
