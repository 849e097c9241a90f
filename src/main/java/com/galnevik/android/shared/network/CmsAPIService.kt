/*
 * Declares Retrofit POST endpoints for CMS content, each a suspend call that returns the raw
 * Response, so callers check for success themselves. The success endpoint puts "success-" before
 * the method, so "card" requests cms/static/success-card and parses the body as
 * StaticPaymentMethodModel.
 */
package com.galnevik.android.shared.network

import annotations.NetworkTag
import app.model.SimpleImageResponseModel
import com.galnevik.android.model.cms.SlugRequest
import com.galnevik.android.shared.models.staticpage.StaticPaymentMethodModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CmsAPIService {
    @POST("cms/simple-image")
    suspend fun getSimpleImage(
        @Body simpleImage: SlugRequest,
    ): Response<SimpleImageResponseModel>

    @POST("cms/static/{method}")
    suspend fun getStaticCMS(
        @Path("method") method: String,
    ): Response<Any>

    @NetworkTag
    @POST("cms/static/success-{success_method}")
    suspend fun getSuccessCMS(
        @Path("success_method") paymentMethod: String,
    ): Response<StaticPaymentMethodModel>
}
