/*
 * Carries refund-coupon line items with a nullable status and nullable cancellation and return
 * reasons.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep

@Keep
data class RefundCouponsOrderDetailModel(
    val items: List<OrdersLineItemOrderDetailModel>,
    val status: String?,
    val cancellationReason: String?,
    val returnReason: String?
)
