/*
 * Domain order summary with its number, total, creation date, quantity, products and refund-coupon
 * products, all non-null.
 */
package com.galnevik.android.modules.orders.domain.entities

import androidx.annotation.Keep
import java.util.Date

@Keep
data class Order(
    val orderNumber: String,
    val total: Double,
    val createdAt: Date,
    val quantity: Int,
    val products: List<Product>,
    val refundCoupon: List<RefundProduct>,
    val contest: String
)
