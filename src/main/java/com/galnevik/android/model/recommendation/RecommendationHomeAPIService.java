/*
 * Retrofit API that GETs the path given in source, sending apiKey as the key query parameter.
 * Because encoded is true, slashes in source are not escaped. The response is left untyped as
 * Object.
 */
package com.galnevik.android.model.recommendation;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RecommendationHomeAPIService {
  @GET("{source}") Call<Object> getHome(@Path(value = "source", encoded = true) String source, @Query("key") String apiKey);
}
