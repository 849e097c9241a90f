/*
 * Retrofit endpoints for reviews; every call is a suspend POST returning Response, so callers
 * check the HTTP status themselves.
 */
package com.galnevik.android.modules.reviews.data.source

import com.galnevik.android.modules.reviews.data.models.ProductReviewRequestModel
import com.galnevik.android.modules.reviews.data.models.ReviewRequestModel
import com.galnevik.android.modules.reviews.data.models.ReviewsResponseModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ReviewsService {
    /**
     * Paging goes in the request body; the result is one page.
     */
    @POST("customer/product-reviews")
    suspend fun getReviews(
        @Body requestModel: ReviewRequestModel
    ): Response<ReviewsResponseModel>

    /**
     * The slug is placed in the URL path, and the response body is discarded as Unit.
     */
    @POST("add-review/{slug}")
    suspend fun addReview(
        @Path("slug") slug: String,
        @Body productReview: ProductReviewRequestModel
    ): Response<Unit>

    /**
     * The path takes a review id, not a customer id.
     */
    @POST("rating-review/block-customer/{reviewId}")
    suspend fun blockCustomer(@Path("reviewId") reviewId: Int): Response<Unit>

    /**
     * Only the status of the Response shows whether the report succeeded.
     */
    @POST("rating-review/report-rating/{reviewId}")
    suspend fun reportRating(@Path("reviewId") reviewId: Int): Response<Unit>
}
