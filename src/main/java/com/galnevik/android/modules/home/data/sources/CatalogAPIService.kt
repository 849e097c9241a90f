/*
 * Declares one Retrofit suspend endpoint that posts a personalized feed request and returns the
 * raw Response holding the recommendation payload, leaving status checks to the caller.
 */
package com.galnevik.android.modules.home.data.sources

import com.galnevik.android.model.catalog.PersonalizedRecommendationResponse
import com.galnevik.android.model.catalog.PersonalizedFeedRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CatalogAPIService {
    @POST("catalog/personalized-feed")
    suspend fun getPersonalizedRecommendations(
            @Body personalizedRecommendationsRequest: PersonalizedFeedRequest?
    ): Response<PersonalizedRecommendationResponse>
}
