/*
 * Carries one page of orders; totalPages and contest are nullable and must be checked before use.
 */
package com.galnevik.android.modules.orders.domain.entities

import androidx.annotation.Keep
import com.galnevik.android.modules.orders.data.models.ContestOrder

@Keep
data class OrderResponse(
    val page: Int,
    val totalPages: Int?,
    val orders: List<Order>,
    val contest: ContestOrder?
)
