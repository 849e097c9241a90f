/*
 * Retrofit endpoints for item returns: one POST fetches the reason and action choices, the other
 * posts a return request.
 */
package com.galnevik.android.modules.returns.data.sources

import com.galnevik.android.modules.returns.data.models.ItemReturnRequest
import com.galnevik.android.modules.returns.domain.entities.ReturnOptions
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ReturnsService {

    @POST("store/item-return-configuration")
    suspend fun getItemReturnConfiguration(): Response<ReturnOptions>

    /**
     * With a Response<Unit> return type, only the status is kept, and non-2xx replies come back as
     * values rather than exceptions.
     */
    @POST("customer/order/item-return")
    suspend fun setReturnItem(@Body requestModel: ItemReturnRequest): Response<Unit>

}
