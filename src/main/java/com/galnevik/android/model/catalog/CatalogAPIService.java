/*
 * Retrofit endpoint declarations for catalog data. The shipping estimate posts a free-form Map,
 * serialized as a JSON object. Sponsored products reuse SimilarProductsRequest as the body and
 * reply with a list of ProductSummary. The Observable variant needs an RxJava call adapter
 * registered on the Retrofit instance that builds this service.
 */
package com.galnevik.android.model.catalog;

import com.galnevik.android.model.entities.ProductSummary;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both personalized-feed methods post to the same path: one returns a Call, the other an
 * Observable.
 */
public interface CatalogAPIService {
    @POST("catalog/personalized-feed")
    Call<PersonalizedRecommendationResponse> getPersonalizedRecommendations(@Body PersonalizedFeedRequest personalizedRecommendationsRequest);

    @POST("catalog/personalized-feed")
    Observable<PersonalizedRecommendationResponse> getPersonalizedRecommendationsObs(@Body PersonalizedFeedRequest personalizedRecommendationsRequest);

    @POST("catalog/shipping-estimate")
    Call<ShippingFeeEstimateResponse> getShippingEstimate(@Body Map<String, Object> map);

    @POST("catalog/sponsored-products")
    Call<List<ProductSummary>> getSponsoredProducts(@Body SimilarProductsRequest similarProductsRequest);
}
