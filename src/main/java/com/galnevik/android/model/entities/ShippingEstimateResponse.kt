/*
 * Shipping estimate result with a message and a delivery day range, which default to empty and
 * zero.
 */
package com.galnevik.android.model.entities

data class ShippingEstimateResponse(
    val message: String = "",
    val deliveryDaysRange: Int = 0
)
