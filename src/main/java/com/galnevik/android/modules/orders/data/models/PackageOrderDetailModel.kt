/*
 * Shaped like the package model, but its line items are the order-detail kind, with the same
 * optional statuses and required dates.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import java.util.Date

/**
 * The data class builds equality and copy from all nine constructor fields, including the mutable
 * items map.
 */
@Keep
data class PackageOrderDetailModel(
    val items: HashMap<String, List<OrdersLineItemOrderDetailModel>>,
    val descriptionStatus: String?,
    val status: String?,
    val shipmentStatus: String?,
    val friendlyStatus: String?,
    val subStatus: String?,
    val deliveredAt: Date,
    val expectedDeliveryDateRange: String?,
    val updatedDeliveryDate: Date
)
