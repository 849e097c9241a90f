package home.catalog

import app.network.apiCall
import com.galnevik.android.model.catalog.PersonalizedRecommendationResponse

class StrategyProductsFetch(private val source: CatalogSource, private val strategyId: String) {

    // Any failure of the request yields null instead of propagating.
    suspend fun fetch(): PersonalizedRecommendationResponse? {
        // Callers cannot tell a failed request from a missing response; both give null.
        return try {
            apiCall { PersonalizedRecommendationsFetch(source, strategyId).fetch() }
        } catch (error: Throwable) {
            null
        }
    }
}
