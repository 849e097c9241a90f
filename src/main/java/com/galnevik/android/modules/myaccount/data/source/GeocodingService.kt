/*
 * Forward and reverse geocoding against a URL given on each call through @Url, with the key passed
 * as a query parameter. The body is returned directly, so a non-2xx reply throws an HttpException
 * instead of returning a Response.
 */
package com.galnevik.android.modules.myaccount.data.source

import com.galnevik.android.model.order.GeocodeResponse

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface GeocodingService {

    @GET
    suspend fun reverseGeocode(
        @Url url: String,
        @Query("latlng") latLng: String,
        @Query("key") key: String,
    ): GeocodeResponse

    @GET
    suspend fun geocode(
        @Url url: String,
        @Query("address") address: String,
        @Query("key") key: String,
    ): GeocodeResponse
}
