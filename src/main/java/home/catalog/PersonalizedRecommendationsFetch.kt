/*
 * Builds a personalized feed request for one strategy on the home page and returns the raw
 * Retrofit response.
 */
package home.catalog

import com.galnevik.android.model.catalog.PersonalizedRecommendationResponse
import com.galnevik.android.model.catalog.PersonalizedFeedRequest
import retrofit2.Response

class PersonalizedRecommendationsFetch(
    private val source: CatalogSource,
    private val strategyId: String
) {
    suspend fun fetch(): Response<PersonalizedRecommendationResponse> {
        val catalogService = source.catalogService
        val country = source.country
        // With country code "se", this gives "se.galnevik.android.homePage".
        val formatted = String.format("%s.galnevik.android.homePage", country.code)
        val request = PersonalizedFeedRequest(
            strategyId,
            "home",
            formatted
        )
        return catalogService.getPersonalizedRecommendations(request)
    }
}
