/*
 * Holds the name, status and image of one product within an order detail.
 */
package com.galnevik.android.modules.orders.domain.entities

import androidx.annotation.Keep

@Keep
data class ProductDetail(
    val name: String,
    val status: String,
    val image: String
)
