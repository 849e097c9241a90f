/*
 * Holds one page of orders; the JSON key ordersFound fills orderCount, while pageCount, orders and
 * contest may be null.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrdersResponseModel(
    val page: Int,
    val pageCount: Int?,
    @field:SerializedName("ordersFound") val orderCount: Int,
    val orders: List<OrderItemModel>?,
    val contest: ContestOrder?
)
