package app.checkin.domain

import app.checkin.model.RelatedProduct

/**
 * Personalized products shown beside the daily check-in.
 */
interface RecommendationsSource {
    suspend fun fetchRecommendations(itemSku: String?, width: String?, index: String?): List<RelatedProduct>
}
