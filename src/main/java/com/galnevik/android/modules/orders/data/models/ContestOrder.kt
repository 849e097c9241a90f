/*
 * Contest data with a count of applicable orders that defaults to zero.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep

@Keep
data class ContestOrder(
    val ordersApplicable: Int = 0,
    val contest: String?,
    val name: String?,
)
