/*
 * Requests another page only while pages remain. With currentPage 5 and totalPages 5 nothing is
 * emitted, and with currentPage 4 the configured event is sent.
 */
package moderation

import app.reviews.mvi.ReviewsEvent
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ReviewsViewModel

class ReviewsLoadMoreJob(
    private val viewModel: ReviewsViewModel,
    private val loadMoreEvent: ReviewsEvent,
) {
    suspend operator fun invoke() {
        if (viewModel.currentPage < viewModel.totalPages) {
            viewModel.events.emit(loadMoreEvent)
        }
    }
}
