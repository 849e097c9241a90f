/*
 * Pushes the single OrderAction it was built with into the view model's intents on every
 * invocation.
 */
package moderation

import app.reviews.mvi.OrderAction
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewSummaryViewModel

class ReviewSummaryLoader(
    private val viewModel: ProductReviewSummaryViewModel,
    private val event: OrderAction
) {

    suspend operator fun invoke() {
        viewModel.intents.emit(event)
    }
}
