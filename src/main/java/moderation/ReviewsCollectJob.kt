/*
 * Feeds every collected reviews event to a new ReviewsFlowCollector. That collector emits reviews
 * states on the supplied collector and reads and updates the view model's paging fields.
 */
package moderation

import app.reviews.mvi.ReviewsEvent
import app.reviews.mvi.ReviewsState
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ReviewsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewsCollectJob(
    private val flow: Flow<ReviewsEvent>,
    private val viewModel: ReviewsViewModel,
) {
    suspend operator fun invoke(
        scope: FlowCollector<ReviewsState>,
    ) {
        flow.collect(ReviewsFlowCollector(scope, viewModel))
    }
}
