/*
 * Gson model of an order, whose purchase date stays a raw string and whose JSON sellers object is
 * keyed by Int.
 */
package com.galnevik.android.modules.reviews.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Order(
    @SerializedName("orderNumber") val orderNumber: String,
    @SerializedName("datePurchase") val datePurchase: String,
    @SerializedName("sellers") val sellers: Map<Int, Seller>
)
