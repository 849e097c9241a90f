/*
 * Describes one order inside a page of OrdersResponseModel, with its shipping, packages, refund
 * coupons, grand total and creation time.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class OrderItemModel(
    val orderNumber: String?,
    val grandTotal: Double,
    val createdAt: Date,
    val shipping: ShippingModel,
    val packages: List<PackageModel>,
    val refundCoupons: List<RefundCouponsModel>,
    val contest: String?
)
