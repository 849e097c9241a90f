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
import app.address.actions.InvoiceSideEffectA
import reducer.ReducerDelegateWrapper
import u6.m_2
import app.location.CountryRepository
import app.location.InvoiceDataUseCase
import app.location.InvoiceUseCaseGroup
import app.location.LocationTreeLoader
import app.location.LocationUseCase
import app.location.PostCodeRepository
import app.location.UserGatedUseCase

internal class AddInvoiceDataViewModel(
    private val reducer: ReducerDelegateWrapper,
    private val getCountryLocation: LocationTreeLoader,
    private val getInvoiceDataForm: InvoiceDataUseCase,
    private val getNextLocation: LocationUseCase,
    private val getLocationByPostCode: PostCodeRepository,
    private val addInvoiceData: InvoiceUseCaseGroup,
    private val getInvoiceTaxRegimen: UserGatedUseCase,
    private val getDigitalInvoiceUsages: CountryRepository
) : ViewModel() {
    /**
     * Actions from dispatch; with no replay, an action emitted while the state flow has no
     * collector is dropped.
     */
    val inputFlow = MutableSharedFlow<FormAction>()

    /**
     * ViewModel result events to the composables on the tree.
     */
    private val resultFlow = MutableSharedFlow<Any>()

    /**
     * Effects for Composables implementation.
     */
    val effects = resultFlow.asSharedFlow()

    /**
     * Ui rendered state flow.
     */
    val state = flow {
        // onSubscription emits Load once the collector is attached, so Load reaches the reducer
        // before any dispatched action on each new subscription.
        m_2.z(inputFlow.onSubscription { emit(FormAction.Load) }).collect { intent ->
            emit(intent)
        }
    }.scan(InvoiceSideEffectA) { current, action ->
        reducer.reduce(current, action)
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        InvoiceSideEffectA
    )

    /**
     * Dispatch a UI required action.
     */
    fun dispatch(intent: FormAction) {
        // emit suspends until subscribers take the value, so it runs in a launched coroutine and
        // dispatch returns at once.
        viewModelScope.launch {
            inputFlow.emit(intent)
        }
    }
}
