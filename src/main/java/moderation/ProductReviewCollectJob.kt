/*
 * Turns a stream of product events into product states by handing each event to a new
 * ProductReviewFlowCollector. That collector writes into the supplied state collector.
 */
package moderation

import app.reviews.mvi.ProductEvent
import app.reviews.mvi.ProductState
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductReviewCollectJob(
    private val flow: Flow<ProductEvent>,
    private val viewModel: ProductReviewViewModel,
) {
    suspend operator fun invoke(
        scope: FlowCollector<ProductState>,
    ) {
        flow.collect(ProductReviewFlowCollector(scope, viewModel))
    }
}
