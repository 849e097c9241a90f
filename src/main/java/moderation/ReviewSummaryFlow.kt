/*
 * Collects the action flow with a fresh ReviewActionCollector on each call, forwarding its results
 * to the given collector until the upstream flow completes.
 */
package moderation

import app.reviews.mvi.OrderAction
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewSummaryViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewSummaryFlow(
    private val flow: Flow<OrderAction>,
    private val viewModel: ProductReviewSummaryViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {
        flow.collect(ReviewActionCollector(collector, viewModel))
    }
}
