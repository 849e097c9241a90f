package com.galnevik.android.modules.reviews.presentation.business.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import b7.l_2
import flowhandlers.FlowHandlerLambda
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.stateIn
import kx.i_2
import kx.n0_2
import kx.p1_2
import kx.p_2
import reducing.StateReducerLambda
import reviewcontracts.ReviewsInitial
import moderation.ReviewsCollectJob
import reviewflows.ReviewsIntentStep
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
    val state = run {
        val intentStep = ReviewsIntentStep(null)
        val steppedEvents = p1_2(events, intentStep)
        val collector = ReviewsCollectJob(steppedEvents, null, this)
        val collected = i_2(collector)
        val handler = FlowHandlerLambda(7, null)
        val handled = p_2(collected, handler)
        val initialState = ReviewsInitial
        val reduce = StateReducerLambda(null, this, 18)
        n0_2(initialState, reduce, handled).stateIn(viewModelScope, l_2.c(), initialState)
    }
}
