/*
 * Routes each review action to its handler. Screen results go to the wrapped delegate, and
 * messages and error states go to the view model's events. Cancellation is rethrown in both
 * failure paths so the surrounding coroutine still stops. Every other failure becomes an emitted
 * state and is not thrown out of the collector.
 */
package moderation

import app.reviews.action.ReviewAction
import app.checkout2.PaymentException
import flowutils.emitResult
import flowutils.emitState
import mapper.toReviewList
import app.reviews.mvi.ChangeOrder
import app.reviews.mvi.ChangeReviewsOrder
import app.reviews.mvi.ErrorState
import app.reviews.mvi.ErrorKind
import app.reviews.mvi.LoadReviewSummary
import app.reviews.mvi.OrderAction
import app.reviews.mvi.ReportAction
import app.reviews.mvi.ReportReviewAction
import app.reviews.mvi.ShowSuccessMessage
import app.reviews.mvi.ShowingSummary
import app.product.ProductHolder
import app.product.review.SortOrder
import sorting.ReviewComparator
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewSummaryViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class ReviewActionCollector(
    private val delegate: FlowCollector<Any>,
    private val viewModel: ProductReviewSummaryViewModel
) : FlowCollector<OrderAction> {
    /**
     * LoadReviewSummary is matched as a single object, while ChangeOrder and ReportAction are
     * matched by type.
     */
    override suspend fun emit(value: OrderAction) {
        when (value) {
            LoadReviewSummary -> loadSummary()
            is ChangeOrder -> changeOrder(value)
            is ReportAction -> reportOrBlock(value)
        }
    }

    private suspend fun reportOrBlock(event: ReportAction) {
        runCatching {
            when (event.reviewAction) {
                ReviewAction.REPORT -> viewModel.reportReview(event.review)
                ReviewAction.BLOCK -> viewModel.blockUser(event.review)
            }
        }.onSuccess {
            // This runs only when the report or block call returned without throwing, and the view
            // model's mappings turn the chosen action into the message text.
            val message = with(viewModel.mappings) { event.reviewAction.toMessage() }
            viewModel.events.emit(ShowSuccessMessage(message))
            delegate.emitResult(ReportReviewAction(event.reviewAction, event.review))
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // A PaymentException asks for a retry, and any other failure shows the generic error.
            if (error is PaymentException) {
                viewModel.events.emit(ErrorState.RETRY)
            } else {
                viewModel.events.emit(ErrorState.ERROR)
            }
        }
    }

    private suspend fun changeOrder(event: ChangeOrder) {
        // This reads the shared ProductHolder product. With no product or rating, an empty list is
        // sorted and ChangeReviewsOrder is still emitted.
        val reviewEntities = ProductHolder.product?.rating?.toReviewList() ?: emptyList()
        // The comparator picks its ordering from the given id
        val sortedList = when (event.order) {
            SortOrder.LATEST -> reviewEntities.sortedWith(ReviewComparator(19))
            SortOrder.HIGHER_RATING -> reviewEntities.sortedWith(ReviewComparator(20))
            SortOrder.LOWER_RATING -> reviewEntities.sortedWith(ReviewComparator(18))
        }
        delegate.emitResult(ChangeReviewsOrder(sortedList, event.order))
    }

    private suspend fun loadSummary() = try {
        // LOADING goes out first. A failed load then replaces it with EMPTY, and a successful one
        // with the summary in LATEST order.
        delegate.emitState(ErrorKind.LOADING)
        val ratingSummary = viewModel.getReviewSummary.loadRatingSummary()
        delegate.emitState(ShowingSummary(ratingSummary, SortOrder.LATEST))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        delegate.emitState(ErrorKind.EMPTY)
    }
}
