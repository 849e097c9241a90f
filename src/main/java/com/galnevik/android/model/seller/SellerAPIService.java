/*
 * Declares Retrofit endpoints for seller ratings. One POST fetches a seller's rating by slug with
 * a request body. The other posts a review and expects no response body.
 */
package com.galnevik.android.model.seller;

import app.requests.ReviewRequest;
import sellerrating.SellerRatingRequest;
import sellerrating.SellerRatingResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SellerAPIService {

    @POST("seller/{slug}")
    Call<SellerRatingResponseModel> getSellerRating(@Path("slug") String sellerSlug, @Body SellerRatingRequest request);

    @POST("seller/review")
    Call<Void> setSellerRating(@Body ReviewRequest request);
}
