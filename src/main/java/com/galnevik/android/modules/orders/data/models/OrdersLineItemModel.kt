/*
 * Describes a single product line of an order with its quantity, current status and time, and
 * optional return details.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class OrdersLineItemModel(
    val name: String,
    val image: String,
    val quantity: Int,
    val orderNumber: String,
    val status: String,
    val statusUpdatedAt: Date,
    val returnType: String?,
    val returnDate: String?
)
