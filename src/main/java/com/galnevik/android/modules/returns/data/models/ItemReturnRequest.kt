/*
 * One order item's return: SKU, coded reason and action, comment, and a quantity of one by
 * default.
 */
package com.galnevik.android.modules.returns.data.models

import androidx.annotation.Keep

@Keep
data class ItemReturnRequest(
    val orderNumber: String,
    val sku: String,
    val reason: Int,
    val action: Int,
    val comment: String,
    val quantity: Int = 1
)
