package com.galnevik.android.modules.reviews.presentation.business.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kx.i_2
import kx.n0_2
import kx.p1_2
import reducing.StateReducerLambda
import app.reviews.mvi.OrderAction
import reviewcontracts.ReviewSummaryInitial
import reviewflows.ReviewSummaryCollector
import reviewflows.ReviewSummaryIntentDispatch
import reviewflows.ReviewSummaryIntentStep
import app.ui.mapping.ReviewMessageMapper
import app.review.DeleteReviewUseCase
import app.review.ProductRatingLoader
import app.review.ReviewDetailUseCase
import app.review.SubmitReviewUseCase
import summaryreducers.ErrorMapper

class ProductReviewSummaryViewModel(
    val getReviewSummary: ProductRatingLoader,
    val orderProductReviews: ReviewDetailUseCase,
    val blockUser: SubmitReviewUseCase,
    val reportReview: DeleteReviewUseCase,
    val reducer: ErrorMapper,
    val mappings: ReviewMessageMapper
) : ViewModel() {

    /**
     * replay = 1 hands the latest intent to the state pipeline even if it starts collecting after
     * dispatchIntent emitted.
     */
    val intents = MutableSharedFlow<Any>(replay = 1)

    /**
     * No replay: an event emitted while nothing collects eventFlow is not delivered later.
     */
    val events = MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()

    /**
     * Intents pass through the step and collector, then are folded from ReviewSummaryInitial by
     * the reducer; stateIn exposes the result with that same initial value before anything
     * arrives.
     */
    val state = run {
        val intentStep = ReviewSummaryIntentStep(null)
        val steppedIntents = p1_2(intents, intentStep)
        val collector = ReviewSummaryCollector(steppedIntents, null, this)
        val collected = i_2(collector)
        val initialState = ReviewSummaryInitial
        val reduce = StateReducerLambda(null, this, 17)
        n0_2(initialState, reduce, collected).stateIn(viewModelScope, SharingStarted.Lazily, initialState)
    }

    /**
     * Dispatch runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun dispatchIntent(intent: OrderAction) {
        viewModelScope.launch(block = ReviewSummaryIntentDispatch(this, intent, null))
    }
}
