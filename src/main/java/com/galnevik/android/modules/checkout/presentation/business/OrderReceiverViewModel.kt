package com.galnevik.android.modules.checkout.presentation.business

import androidx.lifecycle.ViewModel
import b7.OtpMapper
import c7.NavigationEntryHelper
import c7.ViewModelScopes
import app.checkout.AlternativeRecipientLoader
import app.checkout.OrderReceiverCache
import app.checkout.OrderReceiverSync
import app.flow.ReceiverEvent
import app.flow.FormState
import app.flow.EmitStateContinuation
import app.flow.CollectReceiverFormFlow
import app.flow.EmitInitialStateContinuation
import app.flow.ReduceStateStep
import kx.BlockFlow
import kx.ScanFlow
import kx.StartFlow
import app.coroutines.CoroutineUtils

/**
 * Holds the order receiver form state; events are sent in through dispatch and read back through
 * state.
 */
class OrderReceiverViewModel(
    private val getShippingInfo: OrderReceiverCache,
    private val getOrderReceiverFormData: AlternativeRecipientLoader,
    private val saveOrderReceiverData: OrderReceiverSync,
    private val reducer: NavigationEntryHelper
) : ViewModel() {

    private val intents = com.google.android.play.core.appupdate.b_2.J(0, 0, null, 7)

    // Incoming intents are folded into the form state, starting from the initial state.
    val state = run {
        val startFlow = StartFlow(intents, EmitInitialStateContinuation(null))
        val collectFlow = CollectReceiverFormFlow(startFlow, null, this)
        val formFlow = BlockFlow(collectFlow)
        val initial = FormState.INITIAL
        val reduceStep = ReduceStateStep(null, this, 0)
        CoroutineUtils.toStateFlow(
            ScanFlow(initial, reduceStep, formFlow),
            ViewModelScopes.scopeOf(this),
            OtpMapper.defaultStart,
            initial
        )
    }

    /**
     * Returns at once; the event is emitted from a coroutine launched in the view model scope, so
     * it is handled after this call.
     */
    fun dispatch(intent: ReceiverEvent) {
        CoroutineUtils.launchJob(
            ViewModelScopes.scopeOf(this), null,
            null, EmitStateContinuation(this, intent, null),
            3
        )
    }
}
