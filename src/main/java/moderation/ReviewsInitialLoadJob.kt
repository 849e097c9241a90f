/*
 * Starts a reviews session by emitting a single LoadReviewsEvent, built with its default
 * arguments, into the event collector.
 */
package moderation

import app.reviews.mvi.LoadReviewsEvent
import app.reviews.mvi.ReviewsEvent
import kotlinx.coroutines.flow.FlowCollector

class ReviewsInitialLoadJob {
    suspend operator fun invoke(
        scope: FlowCollector<ReviewsEvent>,
    ) {
        scope.emit(LoadReviewsEvent())
    }
}
