/*
 * Holds one order's number, subtotal and grand total, creation date, nullable shipping and billing
 * addresses, product lines and a boolean invoiceAddress.
 */
package com.galnevik.android.modules.orders.domain.entities

import androidx.annotation.Keep
import java.util.Date

@Keep
data class OrderDetail(
    val orderNumber: String,
    val subTotal: Double,
    val grandTotal: Double,
    val createdAt: Date,
    val shippingAddress: Address?,
    val billingAddress: Address?,
    val products: List<ProductDetail>,
    val invoiceAddress: Boolean
)
