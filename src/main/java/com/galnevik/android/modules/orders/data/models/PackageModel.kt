/*
 * Holds one package's line items, grouped under string keys, along with its status texts and two
 * dates.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import java.util.Date

/**
 * Both dates are non-null, while every status string may be null.
 */
@Keep
data class PackageModel(
    val items: HashMap<String, List<OrdersLineItemModel>>,
    val descriptionStatus: String?,
    val status: String?,
    val shipmentStatus: String?,
    val friendlyStatus: String?,
    val subStatus: String?,
    val deliveredAt: Date,
    val expectedDeliveryDateRange: String?,
    val updatedDeliveryDate: Date
)
