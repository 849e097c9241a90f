/*
 * Retrofit endpoints for product data. It offers two POST forms of the same add-review path, one
 * as an RxJava Observable of the raw Response and one as a plain Call with no body, plus a
 * product-detail request keyed by a path segment.
 */
package com.galnevik.android.model.product;

import com.galnevik.android.model.entities.ProductDetailModel;

import com.galnevik.android.model.entities.EmptyModel;
import io.reactivex.Observable;
import retrofit2.Response;

import app.product.ProductRequest;
import app.product.ReviewDraft;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProductAPIService {
    @POST("add-review/{slug}")
    Observable<Response<EmptyModel>> addReview(@Path("slug") String str, @Body ReviewDraft reviewDraft);

    @POST("add-review/{slug}")
    Call<Void> addSingleReview(@Path("slug") String str, @Body ReviewDraft reviewDraft);

    /**
     * Retrofit fills the product segment from str and URL-encodes it by default.
     */
    @POST("p/{product}")
    Call<ProductDetailModel> product(@Path("product") String str, @Body ProductRequest productRequest);
}
