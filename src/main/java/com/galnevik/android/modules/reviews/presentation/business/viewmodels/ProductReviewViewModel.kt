/*
 * Exposes the product review form's state as a StateFlow. process emits each ProductEvent into
 * intents, ProductReviewCollectJob turns them into ProductState values, and stateIn keeps the
 * latest, starting from ProductReviewInitial.
 */
package com.galnevik.android.modules.reviews.presentation.business.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import app.reviews.mvi.ProductEvent
import app.reviews.mvi.ProductState
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import reviewcontracts.ProductReviewInitial
import moderation.ProductReviewCollectJob
import app.review.ReviewUpdateUseCase

class ProductReviewViewModel(
    val reviewProduct: ReviewUpdateUseCase
) : ViewModel() {
    /**
     * There is no replay or buffer, so an event emitted while nothing collects intents is dropped.
     */
    val intents = MutableSharedFlow<ProductEvent>()
    val events = MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()

    val state = run {
        val collector = ProductReviewCollectJob(intents, this)
        // Lazily starts collection at the first subscriber and keeps it running until
        // viewModelScope ends.
        flow<ProductState> { collector(this) }.stateIn(viewModelScope, SharingStarted.Lazily, ProductReviewInitial)
    }

    /** Sends an intent to the state pipeline from the screen. */
    fun process(event: ProductEvent) {
        viewModelScope.launch { intents.emit(event) }
    }
}
