/*
 * Builds the review summary screen's state as a StateFlow. OrderAction values pushed into intents
 * pass through ReviewSummaryFlow, and reducer folds each result into the previous state, starting
 * from ReviewSummaryInitial. One-off signals go out separately through events and eventFlow.
 */
package com.galnevik.android.modules.reviews.presentation.business.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import app.reviews.mvi.OrderAction
import reviewcontracts.ReviewSummaryInitial
import moderation.ReviewSummaryFlow
import moderation.ReviewSummaryInitializer
import moderation.ReviewSummaryLoader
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
     * With replay = 1, a collector that subscribes late still receives the most recent intent.
     */
    val intents = MutableSharedFlow<Any>(replay = 1)

    val events = MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()

    val uiState = run {
        val intentStep = ReviewSummaryInitializer()
        // Only OrderAction values reach the pipeline; anything else emitted into intents is
        // dropped. ReviewSummaryInitializer runs on the collector before the first upstream item.
        val steppedIntents = intents.filterIsInstance<OrderAction>().onStart { intentStep(this) }
        val collector = ReviewSummaryFlow(steppedIntents, this)
        val collected = flow<Any> { collector(this) }
        val initialState = ReviewSummaryInitial
        // scan emits initialState first, then one reduced state per result. Lazily starts the
        // pipeline at the first subscriber and keeps it running until viewModelScope is cancelled.
        collected.scan(initialState) { s, r -> reducer.reduce(s, r) }.stateIn(viewModelScope, SharingStarted.Lazily, initialState)
    }

    fun dispatchIntent(intent: OrderAction) {
        // Each call starts its own coroutine in viewModelScope, so it is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch { ReviewSummaryLoader(this@ProductReviewSummaryViewModel, intent)() }
    }
}
