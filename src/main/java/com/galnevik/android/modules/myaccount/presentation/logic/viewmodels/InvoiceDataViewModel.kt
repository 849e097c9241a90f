package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.address.actions.IdleState
import app.address.actions.InvoiceAction
import app.address.actions.InvoiceDataListState
import app.address.actions.InvoiceDataStatus
import app.location.InvoiceServiceHolder
import app.location.InvoiceUseCaseHolder
import app.myaccount.coroutines.InvoiceCollector

class InvoiceDataViewModel(
    private val reducer: InvoiceDataReducer,
    val getInvoicesData: InvoiceServiceHolder,
    val removeInvoiceData: InvoiceUseCaseHolder
) : ViewModel() {
    /**
     * Unreplayed: an action dispatched before state has a collector is dropped.
     */
    val inputFlow = MutableSharedFlow<InvoiceAction>()

    /**
     * ViewModel result events to the composables on the tree.
     */
    val resultFlow = MutableSharedFlow<Any>()

    /**
     * Effects for Composables implementation.
     */
    val effects = resultFlow.asSharedFlow()

    /**
     * Ui rendered state flow.
     */
    val state = flow<Any> {
        // IdleState is emitted on subscription, so InvoiceCollector loads the list first on every
        // new collection.
        inputFlow.onSubscription { emit(IdleState.INSTANCE) }.collect(InvoiceCollector(this, this@InvoiceDataViewModel))
    }.scan<Any, InvoiceDataListState>(InvoiceDataStatus.Loading) { current, action ->
        reducer.reduce(current, action)
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        InvoiceDataStatus.Loading
    )

    /**
     * Dispatch a UI required action.
     */
    fun dispatch(intent: InvoiceAction) {
        // launch keeps dispatch non-suspending while emit waits for the collector.
        viewModelScope.launch {
            inputFlow.emit(intent)
        }
    }
}
