/*
 * Pairs an order line with its chosen return reason, action and comments, each of which may be
 * null.
 */
package com.galnevik.android.modules.returns.domain.entities

import androidx.annotation.Keep
import com.galnevik.android.model.customer.OrderLineItem

@Keep
data class ReturnItem(
    val model: OrderLineItem,
    val reason: ReturnOption?,
    val action: ReturnOption?,
    val comments: String?
)
