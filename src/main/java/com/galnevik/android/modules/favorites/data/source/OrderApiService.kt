/*
 * Declares one Retrofit endpoint that adds a product quantity to the order and returns the updated
 * order wrapped in a Response.
 */
package com.galnevik.android.modules.favorites.data.source

import com.galnevik.android.model.order.OrderModel
import com.galnevik.android.model.order.OrderProductQuantity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderApiService {

    @POST("order/add-item")
    suspend fun addItem(
        @Body model: OrderProductQuantity
    ): Response<OrderModel>
}
