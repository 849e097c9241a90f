/*
 * Drives the address form: the reducer folds dispatched actions into the form state, while
 * EditAddressCollector handles them and emits further states. Unlike the other screens, state
 * starts eagerly, so inputFlow has a subscriber from construction and no start action is injected.
 * The first action must come from dispatch. Failures wrapped by runWithErrorLogging are logged and
 * surface as AddressErrorEvent.RequestError on effects.
 */
package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import com.galnevik.android.modules.myaccount.domain.entities.AddressFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.address.actions.AddressErrorEvent
import app.address.actions.AddressFormLoadingState
import app.address.actions.AddressFormState
import reducer.ReducerDelegateHolder
import usecases.AddAddressUseCase
import usecases.DeleteAddressUseCase
import app.location.LocationTreeLoader
import app.location.LocationUseCase
import app.location.NeighborhoodRepository
import app.location.PostCodeRepository
import app.location.TaxInfoFormUseCase
import usecases.UpdateAddressUseCase
import app.myaccount.coroutines.EditAddressCollector
import app.location.UserAddressUseCase

class EditAddressViewModel(
    private val mappings: AddressFormatter,
    private val reducer: ReducerDelegateHolder,
    internal val getAddressForm: TaxInfoFormUseCase,
    internal val getCountryLocation: LocationTreeLoader,
    internal val getNextLocation: LocationUseCase,
    internal val getLocationByPostCode: PostCodeRepository,
    internal val addAddress: AddAddressUseCase,
    internal val updateAddress: UpdateAddressUseCase,
    internal val deleteAddress: DeleteAddressUseCase,
    internal val geocodeAddress: NeighborhoodRepository,
    internal val geocodeLocation: UserAddressUseCase
) : ViewModel() {

    /**
     * MutableSharedFlow for state machine actions.
     */
    val inputFlow = MutableSharedFlow<Any>()

    /**
     * Shared flow replaying the last event to new collectors.
     */
    internal val loadingFlow = MutableSharedFlow<Any>(replay = 1)

    /**
     * Events that are supporting the current ui, coming from the use cases.
     */
    val effects = loadingFlow.asSharedFlow()

    /**
     * UI state hierarchy, observed from the rendering layers.
     */
    val state = flow<Any> {
        // Each action reaches the reducer, then its handler, which emits the states it leads to.
        @Suppress("UNCHECKED_CAST")
        val handler = EditAddressCollector(this as FlowCollector<Any?>, this@EditAddressViewModel)
        // Each action first goes to scan so the reducer sees it, then to the handler. States the
        // handler emits are reduced after the action that caused them.
        inputFlow.collect { intent ->
            emit(intent)
            // The handler runs inline, so the next action is not collected until it returns, and
            // later dispatches wait in their launched coroutines.
            handler.emit(intent)
        }
    }.scan<Any, AddressFormState>(AddressFormLoadingState.INSTANCE) { current, action ->
        reducer.reduce(current, action)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        AddressFormLoadingState.INSTANCE
    )

    /**
     * Dispatch a UI required action.
     */
    fun dispatch(action: Any) {
        viewModelScope.launch {
            inputFlow.emit(action)
        }
    }

    /**
     * Returns success when f completes, and on any exception returns the failure instead of
     * throwing.
     */
    internal suspend fun runWithErrorLogging(f: suspend () -> Unit): Result<Unit> = runCatching {
        f()
    }.onFailure {
        ErrorLogger.log(it)
        // loadingFlow replays one value, so this error also reaches an effects collector that
        // subscribes later, until another event replaces it.
        loadingFlow.emit(AddressErrorEvent.RequestError)
    }
}
