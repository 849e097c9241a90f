/*
 * Declares suspending Retrofit calls for search, catalog pages, item shipping estimates and
 * sponsored products. Search and catalog pages post a query map, the estimate sends query
 * parameters, and sponsored products post a request object. Each call returns the raw Response, so
 * callers check success and body themselves.
 */
package com.galnevik.android.modules.plp.data.sources

import com.galnevik.android.modules.plp.data.models.CatalogResponseModel
import com.galnevik.android.modules.plp.data.models.ProductModel
import com.galnevik.android.modules.plp.data.models.ShippingEstimateModel
import com.galnevik.android.modules.plp.data.models.SponsoredProductRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface CatalogService {

    @POST("search")
    suspend fun search(@Body query: HashMap<String, Any>): Response<CatalogResponseModel>

    /**
     * contentUrl is inserted without encoding, so slashes in it stay path separators.
     */
    @POST("{contentUrl}")
    suspend fun getCatalog(@Path("contentUrl", encoded = true) contentUrl: String, @Body query: HashMap<String, Any>): Response<CatalogResponseModel>

    @GET("catalog/item-shipping-estimate")
    suspend fun getItemShippingEstimate(@QueryMap query: Map<String, String>): Response<ShippingEstimateModel>

    @POST("catalog/sponsored-products")
    suspend fun getSponsoredProducts(@Body request: SponsoredProductRequest): Response<List<ProductModel>>
}
