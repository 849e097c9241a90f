/*
 * Retrofit contract for geographic lookups. The region list needs no input, while municipalities,
 * cities and neighborhoods each take a LocationRequestModel body and return id and name pairs.
 */
package com.galnevik.android.modules.myaccount.data.source

import com.galnevik.android.modules.myaccount.data.models.LocationModel

import payment.model.LocationRequestModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LocationApiService {

    @POST("geo/regions")
    suspend fun getRegions(): Response<List<LocationModel>>

    @POST("geo/municipalities")
    suspend fun getMunicipalities(@Body model: LocationRequestModel): Response<List<LocationModel>>

    @POST("geo/cities")
    suspend fun getCities(@Body model: LocationRequestModel): Response<List<LocationModel>>

    @POST("geo/neighborhoods")
    suspend fun getNeighborhoods(@Body model: LocationRequestModel): Response<List<LocationModel>>

    /**
     * Returns the same model type it is sent rather than a list.
     */
    @POST("geo/postcode/resolve")
    suspend fun resolvePostCode(@Body model: LocationRequestModel): Response<LocationRequestModel>
}
