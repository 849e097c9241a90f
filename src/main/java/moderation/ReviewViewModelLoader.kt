/*
 * Sends its stored ProductEvent to the product review view model's intents whenever it is invoked.
 */
package moderation

import app.reviews.mvi.ProductEvent
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewViewModel

class ReviewViewModelLoader(
    private val viewModel: ProductReviewViewModel,
    private val event: ProductEvent
) {

    suspend operator fun invoke() {
        viewModel.intents.emit(event)
    }
}
