/*
 * Declares Retrofit suspend POST endpoints for the home screen. The top menu and carousel come
 * from CMS routes whose body is a string map, and orders and reviews come from customer routes
 * with typed request models. Every call returns the raw Response, so the caller checks the status
 * and body.
 */
package com.galnevik.android.modules.home.data.sources

import com.galnevik.android.model.cms.LandingCell
import com.galnevik.android.model.cms.TopMenuItem
import com.galnevik.android.model.customer.OrderListResponseModel
import com.galnevik.android.model.customer.OrderListRequest
import com.galnevik.android.model.customer.myorders.OrderReviewsPage
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import app.home.preferences.ReviewsRequestModel
import java.util.HashMap

interface HomeApiService {
    @POST("cms/top-menu")
    suspend fun getTopMenu(@Body body: HashMap<String, String?>): Response<List<TopMenuItem>>

    @POST("cms/carousel")
    suspend fun getCarouselCMS(@Body body: HashMap<String, String?>): Response<LandingCell>

    @POST("customer/order")
    suspend fun getOrders(@Body model: OrderListRequest): Response<OrderListResponseModel>

    @POST("customer/reviews")
    suspend fun getReviews(@Body requestModel: ReviewsRequestModel): Response<OrderReviewsPage>
}
