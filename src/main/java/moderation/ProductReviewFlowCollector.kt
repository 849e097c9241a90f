/*
 * Handles only review-submission events. A valid review is saved through the view model's
 * repository, and then ReviewsLoaded goes to the state collector. Failures do not escape: they
 * become RetryRequested or ShowError on the view model's event stream instead.
 */
package moderation

import app.errors.AppException
import app.errors.MessageException
import app.reviews.mvi.ProductEvent
import app.reviews.mvi.ProductState
import app.reviews.mvi.ReviewProductEvent
import app.reviews.mvi.ReviewsLoaded
import app.reviews.mvi.RetryRequested
import app.reviews.mvi.ShowError
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class ProductReviewFlowCollector(
    private val upstream: FlowCollector<ProductState>,
    private val viewModel: ProductReviewViewModel,
) : FlowCollector<ProductEvent> {
    override suspend fun emit(value: ProductEvent) {
        // Every other ProductEvent is ignored without emitting anything.
        when (value) {
            is ReviewProductEvent -> {
                try {
                    val addReviewProductUsecase = viewModel.reviewProduct
                    val review = value.review
                    // A review is only sent when it carries a positive rating
                    if (!(review.rating > 0f)) throw AppException()
                    addReviewProductUsecase.repository.addReview(review)
                    upstream.emit(ReviewsLoaded)
                } catch (appException: AppException) {
                    viewModel.events.emit(RetryRequested)
                } catch (messageException: MessageException) {
                    viewModel.events.emit(ShowError(messageException.message))
                } catch (cancellation: CancellationException) {
                    // This is rethrown so that the Throwable branch below cannot swallow coroutine
                    // cancellation.
                    throw cancellation
                } catch (throwable: Throwable) {
                    // Any other non-cancellation failure still ends in ShowError, so this collector
                    // returns normally.
                    viewModel.events.emit(ShowError(""))
                }
            }

            else -> Unit
        }
    }
}
