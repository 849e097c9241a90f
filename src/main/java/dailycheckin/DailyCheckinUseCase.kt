package dailycheckin

import app.checkin.domain.RecommendationsSource
import app.checkin.model.RelatedProduct

/**
 * The products recommended beside the daily check-in.
 */
class DailyCheckinUseCase(val source: RecommendationsSource) {
    // No product, width or index is known on the check-in screen.
    suspend fun fetchDailyCheckin(): List<RelatedProduct> = source.fetchRecommendations(null, null, null)
}
