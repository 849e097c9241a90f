/*
 * Retrofit API that POSTs a CatalogRequestModel as the request body to the search path and returns
 * a ProductSearchResponse.
 */
package com.galnevik.android.model.search;

import com.galnevik.android.model.entities.CatalogRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api for product search
 */
public interface SearchAPIService {
    @POST("search")
    Call<ProductSearchResponse> search(@Body CatalogRequestModel requestBody);
}
