/*
 * Groups a refunded order's line items with its status, reason and timestamp fields, mostly as
 * nullable strings.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import java.util.Date

/**
 * updatedDeliveryDate is the only Date field, and it is non-null.
 */
@Keep
data class RefundCouponsModel(
    val items: List<OrdersLineItemModel>,
    val status: String?,
    val friendlyStatus: String?,
    val subStatus: String?,
    val expectedDeliveryDate: String?,
    val updatedDeliveryDate: Date,
    val cancellationReason: String?,
    val returnReason: String?,
    val requestedAt: String?,
    val refundedAt: String?
)
