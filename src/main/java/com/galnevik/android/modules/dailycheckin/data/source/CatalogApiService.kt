/*
 * Retrofit endpoint that posts a personalized-recommendations request and returns recommended
 * catalog products, wrapped in a Response so callers check the status code and body themselves.
 */
package com.galnevik.android.modules.dailycheckin.data.source

import com.galnevik.android.modules.dailycheckin.data.models.PersonalizedRecommendationsRequest
import com.galnevik.android.modules.dailycheckin.data.models.ProductRecommendationItemModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface CatalogApiService {

    @POST("catalog/personalized-feed")
    suspend fun getPersonalizedRecommendations(
        @Body body: PersonalizedRecommendationsRequest
    ): Response<List<ProductRecommendationItemModel>>
}
