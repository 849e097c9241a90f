/*
 * Gathers one order's totals, creation time, shipping, packages, refund coupons and addresses into
 * a single detail record.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import java.util.Date

/**
 * Only orderNumber and invoiceAddress are declared nullable; both lists are declared non-null.
 */
@Keep
data class OrderDetailItemModel(
    val orderNumber: String?,
    val subTotal: Double,
    val grandTotal: Double,
    val createdAt: Date,
    val shipping: ShippingOrderDetailModel,
    val packages: List<PackageOrderDetailModel>,
    val refundCoupons: List<RefundCouponsOrderDetailModel>,
    val billingAddress: BillingAddressModel,
    val invoiceAddress: InvoiceAddressOrderDetail?
)
