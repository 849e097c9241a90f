/*
 * Declares Retrofit suspend calls for fetching the order list and one order's detail. Each call
 * returns the raw Response, so callers must check the HTTP status and body themselves.
 */
package com.galnevik.android.modules.orders.data.sources

import com.galnevik.android.modules.orders.data.models.OrderDetailItemModel
import com.galnevik.android.modules.orders.data.models.OrdersRequestModel
import com.galnevik.android.modules.orders.data.models.OrdersResponseModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MyOrdersService {

    @POST("customer/order")
    suspend fun getMyOderList(@Body model: OrdersRequestModel): Response<OrdersResponseModel>

    /**
     * This call is also a POST, with no body; the order number fills the {id} path segment.
     */
    @POST("customer/order/{id}")
    suspend fun getOrderDetail(@Path("id") orderNumber: String): Response<OrderDetailItemModel>
}
