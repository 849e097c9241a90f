package com.galnevik.android.modules.reviews.presentation.business.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.reviews.mvi.LoadReviewsEvent
import app.reviews.mvi.NoMoreReviews
import app.reviews.mvi.ReviewsEvent
import app.reviews.mvi.ReviewsState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import reviewcontracts.ReviewsInitial
import moderation.ReviewsCollectJob
import reviewsreducers.AddressMapper
import app.review.ReviewListUseCase

class ReviewsViewModel(
    val getCustomerReviews: ReviewListUseCase,
    val reducer: AddressMapper
) : ViewModel() {

    /**
     * Here events is the input to the state pipeline rather than an output stream; it has no
     * replay, so emissions before collection are lost.
     */
    val events = MutableSharedFlow<Any>()
    /**
     * Paging counters live outside state and start at zero until something assigns them.
     */
    var totalPages: Int = 0
    var currentPage: Int = 0

    /**
     * Events are stepped, collected, handled, then folded from ReviewsInitial by the reducer;
     * stateIn starts from that same value.
     */
    val uiState = run {
        // The first page is asked for whenever the screen collects the state again (back from the review form, too).
        val steppedEvents = events.filterIsInstance<ReviewsEvent>().onStart { emit(LoadReviewsEvent()) }
        val collector = ReviewsCollectJob(steppedEvents, this)
        val collected = flow<ReviewsState> { collector(this) }
        // A failed load ends the loading as an empty answer does, keeping the rows already shown.
        val handled = collected.catch { emit(NoMoreReviews) }
        val initialState = ReviewsInitial
        handled.scan(initialState) { s, r -> reducer.reduce(s, r) }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialState)
    }

    /** Asks for one page of the customer's reviews. */
    fun loadReviews(page: Int) {
        viewModelScope.launch { events.emit(LoadReviewsEvent(page)) }
    }
}
