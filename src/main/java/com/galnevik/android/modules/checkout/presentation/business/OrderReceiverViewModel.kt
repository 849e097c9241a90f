/*
 * Turns ReceiverEvent intents into a StateFlow of FormState for the checkout receiver form.
 * Collection of intentChannel first runs emitInitialStateContinuation through onStart.
 * collectFormFlow then produces changes, scan folds them through the reducer, and stateIn shares
 * the result in viewModelScope. dispatch hands each intent to emitStateContinuation in its own
 * coroutine.
 */
package com.galnevik.android.modules.checkout.presentation.business

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c7.NavigationEntryHelper
import app.checkout.AlternativeRecipientLoader
import app.checkout.OrderReceiverCache
import app.checkout.OrderReceiverSync
import app.flow.ReceiverEvent
import app.flow.FormState
import app.flow.emitStateContinuation
import app.flow.collectFormFlow
import app.flow.emitInitialStateContinuation
import flowutil.defaultSharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class OrderReceiverViewModel(
    private val getShippingInfo: OrderReceiverCache,
    val orderReceiverFormData: AlternativeRecipientLoader,
    val saveOrderReceiverData: OrderReceiverSync,
    private val reducer: NavigationEntryHelper
) : ViewModel() {

    /**
     * With default settings there is no replay or buffer, so an event emitted while nothing
     * collects is lost.
     */
    val intentChannel = MutableSharedFlow<ReceiverEvent>()

    // Incoming intents are folded into the form state, starting from the initial state.
    val state = run {
        // onStart runs on every new collection, so the initial continuation runs again whenever
        // the sharing policy restarts upstream.
        val startFlow = intentChannel.onStart { emitInitialStateContinuation(this) }
        val formFlow = flow<FormState> { startFlow.collectFormFlow(this, this@OrderReceiverViewModel) }
        val initial = FormState.INITIAL
        // scan emits the seed first. For example, changes c1 and c2 yield INITIAL, then
        // reduce(INITIAL, c1), then reduce of that with c2.
        formFlow.scan(initial) { state, change -> reducer.reduce(state, change) }
            .stateIn(viewModelScope, defaultSharingStarted, initial)
    }

    fun dispatch(intent: ReceiverEvent) {
        // Launching lets UI code call dispatch without suspending; the coroutine is cancelled when
        // the view model is cleared.
        viewModelScope.launch { emitStateContinuation(this@OrderReceiverViewModel, intent) }
    }
}
