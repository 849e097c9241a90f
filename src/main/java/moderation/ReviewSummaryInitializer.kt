/*
 * Starts a summary session by emitting exactly one LoadReviewSummary action into the given
 * collector.
 */
package moderation

import app.reviews.mvi.LoadReviewSummary
import app.reviews.mvi.OrderAction
import kotlinx.coroutines.flow.FlowCollector

class ReviewSummaryInitializer {

    suspend operator fun invoke(
        collector: FlowCollector<OrderAction>
    ) {
        collector.emit(LoadReviewSummary)
    }
}
