/*
 * Retrofit POST endpoints for store data that return untyped Response bodies. The form endpoint
 * puts its slug in the path.
 */
package com.galnevik.android.shared.network

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path

interface StoreAPIService {
    @POST("store/form/{slug}")
    suspend fun getForm(
        @Path("slug") slug: String,
    ): Response<Any>

    @POST("store/item-return-configuration")
    suspend fun getReturnConfiguration(): Response<Any>
}
