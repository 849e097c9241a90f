/*
 * Turns review-list events into list states. A first load fetches the requested page and records
 * its paging, while a load-more advances the view model's page counter and fetches that page. Both
 * paths emit a loading state before the repository call and the result after it. Other events are
 * ignored.
 */
package moderation

import app.product.review.ReviewsResponse
import app.reviews.mvi.LoadMoreReviews
import app.reviews.mvi.LoadMoreReviewsEvent
import app.reviews.mvi.LoadReviews
import app.reviews.mvi.LoadReviewsEvent
import app.reviews.mvi.LoadReviewsPageError
import app.reviews.mvi.NoMoreReviews
import app.reviews.mvi.ProveReviewsToReview
import app.reviews.mvi.ReviewsEvent
import app.reviews.mvi.ReviewsState
import reviews.ui.ReviewItemUiModel
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ReviewsViewModel
import kotlinx.coroutines.flow.FlowCollector

class ReviewsFlowCollector(
    private val upstream: FlowCollector<ReviewsState>,
    private val viewModel: ReviewsViewModel,
) : FlowCollector<ReviewsEvent> {
    override suspend fun emit(value: ReviewsEvent) {
        when (value) {
            is LoadReviewsEvent -> {
                upstream.emit(LoadReviews)
                processResponse(
                    response = viewModel.getCustomerReviews.repository.getReviews(value.page),
                    pageRequested = value.page,
                )
            }

            is LoadMoreReviewsEvent -> {
                upstream.emit(LoadMoreReviews)
                // The counter is advanced before the fetch, so the request asks for the next page.
                // totalPages keeps whatever value the first load stored.
                viewModel.currentPage++
                upstream.emit(
                    LoadReviewsPageError(
                        proveReviewsToReview = viewModel
                            .getCustomerReviews
                            .repository.getReviews(
                                viewModel.currentPage
                            ).reviewsList.map { ReviewItemUiModel(it) }
                    )
                )
            }

            else -> Unit
        }
    }


    private suspend fun processResponse(
        response: ReviewsResponse, pageRequested: Int
    ) {
        // A null or empty list emits NoMoreReviews and leaves currentPage and totalPages
        // unchanged. For a response with currentPage 2 and totalPages 5, the view model stores 2
        // and 5, so ReviewsLoadMoreJob can still request page 3.
        if (!response.reviewsList.isNullOrEmpty()) {
            val reviews = response.reviewsList.map { ReviewItemUiModel(it) }
            viewModel.currentPage = response.currentPage
            viewModel.totalPages = response.totalPages
            upstream.emit(
                ProveReviewsToReview(
                    proveReviewsToReview = reviews,
                    pageRequested = pageRequested,
                    totalPages = viewModel.totalPages
                )
            )
        }
        else upstream.emit(NoMoreReviews)
    }
}
