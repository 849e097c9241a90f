package com.galnevik.android.modules.returns.presentation.business

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import compose.ComposeListSection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import go.DisplayingForm
import go.MoveToFormPhase
import go.PerformReturn
import go.ProcessingIntent
import go.UpdateReturnRequest
import reducers.ReturnsReducer
import states.ReturnsState
import usecases.GetOrderReturnsModel
import usecases.GetReturnOptions
import usecases.RequestOrderReturn

class ReturnsViewModel(
    val getOrderReturnsModel: GetOrderReturnsModel,
    val getReturnOptions: GetReturnOptions,
    val requestOrderReturn: RequestOrderReturn,
    val reducer: ReturnsReducer,
) : ViewModel() {

    /**
     * Created with no replay, so actions emitted while the state flow is not collecting are
     * dropped.
     */
    val events = MutableSharedFlow<ReturnsAction>()

    // Actions are turned into results by the use cases and folded into the state by the reducer.
    val state: StateFlow<ReturnsState> = events
        // The screen starts with the return form of the order it was opened for (its first phase, no answers).
        .onSubscription { ComposeListSection.orderReturnsPresenterModel?.let { emit(ReturnsAction.GetOrderReturnsModel(it)) } }
        .onEach { }
        .transform<ReturnsAction, ReturnsResult> { action ->
            val results = when (action) {
                is ReturnsAction.GetOrderReturnsModel -> getOrderReturnsModel(action)
                is ReturnsAction.GetReturnOptions -> getReturnOptions(action)
                is ReturnsAction.RequestOrderReturn -> requestOrderReturn(action)
            }
            // Each use case returns a flow of results; emitAll keeps this action's processing
            // going until that flow completes, so later actions wait.
            emitAll(results)
        }
        .onEach { }
        .scan<ReturnsResult, ReturnsState>(ReturnsState.Initial) { state, result ->
            reducer.reduce(state, result)
        }
        .catch { }
        .onEach { }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ReturnsState.Initial)

    /**
     * A screen intent as the action that answers it: phase moves and edits show the form again
     * with the new answers, sending asks for the return. Edits that come while no form is shown
     * are dropped.
     */
    fun process(intent: ProcessingIntent) {
        val shown = state.value as? DisplayingForm
        val action = when (intent) {
            is PerformReturn -> ReturnsAction.RequestOrderReturn(intent.orderNumber, intent.form)
            is MoveToFormPhase -> shown?.let { ReturnsAction.GetOrderReturnsModel(it.model, intent.phase, it.form) }
            is UpdateReturnRequest -> shown?.let { ReturnsAction.GetOrderReturnsModel(it.model, it.phase, it.answersAfter(intent)) }
            else -> null
        } ?: return
        viewModelScope.launch { events.emit(action) }
    }
}
