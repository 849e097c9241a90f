/*
 * Turns form actions into rendered form states for adding invoice data, and carries one-off
 * results separately. Actions dispatched by the UI go through inputFlow to
 * AddInvoiceDataCollector, which is handed this ViewModel. The collector emits values, and scan
 * folds them through the reducer, starting from LoadingForm, into state. Results for the
 * composables go out through resultFlow as effects.
 */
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
import app.address.actions.FormAction
import app.address.actions.FormState
import invoice.LoadingForm
import reducer.ReducerDelegateWrapper
import app.address.actions.InvoiceEventStart
import app.myaccount.coroutines.AddInvoiceDataCollector
import app.location.CountryRepository
import app.location.InvoiceDataUseCase
import app.location.InvoiceUseCaseGroup
import app.location.LocationTreeLoader
import app.location.LocationUseCase
import app.location.PostCodeRepository
import app.location.UserGatedUseCase

/**
 * The use cases are internal rather than private, and the collector is handed this ViewModel.
 */
internal class AddInvoiceDataViewModel(
    private val reducer: ReducerDelegateWrapper,
    internal val countryLocation: LocationTreeLoader,
    internal val invoiceDataForm: InvoiceDataUseCase,
    internal val nextLocation: LocationUseCase,
    internal val locationByPostCode: PostCodeRepository,
    internal val addInvoiceData: InvoiceUseCaseGroup,
    internal val invoiceTaxRegimen: UserGatedUseCase,
    internal val digitalInvoiceUsages: CountryRepository
) : ViewModel() {
    /**
     * This flow has no replay and no buffer, so emit waits until the state pipeline takes the
     * action, and an action is dropped while state has never been collected. Once Lazily has
     * started the pipeline, it keeps collecting until viewModelScope ends.
     */
    val inputFlow = MutableSharedFlow<FormAction>()

    /**
     * ViewModel result events to the composables on the tree.
     */
    internal val resultFlow = MutableSharedFlow<Any>()

    /**
     * Effects for Composables implementation.
     */
    val effects = resultFlow.asSharedFlow()

    /**
     * Ui rendered state flow.
     */
    val state = flow<Any> {
        // onSubscription emits InvoiceEventStart once the collector is attached, so it reaches the reducer
        // before any dispatched action on each new subscription.
        inputFlow.onSubscription { emit(InvoiceEventStart.INSTANCE) }
            .collect(AddInvoiceDataCollector(this, this@AddInvoiceDataViewModel))
    }.scan<Any, FormState>(LoadingForm) { current, action ->
        reducer.reduce(current, action)
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        LoadingForm
    )

    /**
     * Dispatch a UI required action.
     */
    fun dispatch(intent: FormAction) {
        // The emit is launched because it can suspend and dispatch is called from non-suspending
        // UI code.
        viewModelScope.launch {
            inputFlow.emit(intent)
        }
    }
}
