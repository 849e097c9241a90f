/*
 * Holds a product's refund details as an immutable value; every field is a non-null String except
 * statusUpdatedAt, which is a Date.
 */
package com.galnevik.android.modules.orders.domain.entities

import androidx.annotation.Keep
import java.util.Date

@Keep
data class RefundProduct(
    val name: String,
    val image: String,
    val returnType: String,
    val returnDate: String,
    val status: String,
    val friendlyStatus: String,
    val subStatus: String,
    val statusPackage: String,
    val cancellationReason: String,
    val returnReason: String,
    val requestedAt: String,
    val refundedAt: String,
    val statusUpdatedAt: Date
)
