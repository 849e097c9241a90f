/*
 * Declares Retrofit suspend endpoints for catalog shipping estimates and sponsored products. Each
 * returns the raw Response, so callers check the status code and body themselves.
 */
package com.galnevik.android.modules.cysadex.data.source

import com.galnevik.android.model.catalog.SimilarProductsRequest
import com.galnevik.android.model.entities.ProductSummary
import com.galnevik.android.model.entities.ShippingEstimateResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface CatalogService {
    /**
     * Retrofit refuses a null query value, so callers leave out the keys that have none.
     */
    @GET("catalog/item-shipping-estimate")
    suspend fun getItemShippingEstimate(
            @QueryMap query: Map<String, String>
    ): Response<ShippingEstimateResponse>

    /**
     * The request object is sent as the POST body, serialized by the converter the Retrofit
     * instance was built with.
     */
    @POST("catalog/sponsored-products")
    suspend fun getSponsoredProducts(@Body request: SimilarProductsRequest): Response<List<ProductSummary>>
}
