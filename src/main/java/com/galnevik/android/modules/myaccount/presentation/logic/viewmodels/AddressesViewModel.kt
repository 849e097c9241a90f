/*
 * Loads the user's addresses into a reduced list state, and after an OTP check decides which event
 * to send when an address is picked. Actions go from dispatch through inputFlow into
 * AddressEventCollector, and scan folds its emissions with the reducer from
 * AddressesStatus.Loading. One-off events go out through resultFlow, which the UI reads as
 * effects.
 */
package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import com.galnevik.android.modules.myaccount.domain.entities.Address
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.address.actions.AddressAction
import app.address.actions.AddressesState
import app.address.actions.AddressesStatus
import app.address.actions.LoadEvent
import app.address.actions.AddressesCommand
import app.address.actions.EditAddressEvent
import app.address.actions.OtpRequiredEvent
import app.myaccount.coroutines.AddressEventCollector
import app.usecase.SyncUseCase
import usecases.SetDefaultAddressUseCase
import app.location.UserProfileUseCase

class AddressesViewModel(
    private val reducer: AddressesReducer,
    val getAddresses: UserProfileUseCase,
    val setDefaultAddress: SetDefaultAddressUseCase,
    private val isOtpRequired: SyncUseCase
) : ViewModel() {

    val inputFlow = MutableSharedFlow<AddressAction>()
    /**
     * With no replay, events emitted while the UI is not collecting effects are lost, and emit
     * waits for the collectors that are present.
     */
    val resultFlow = MutableSharedFlow<Any>()
    val effects = resultFlow.asSharedFlow()

    /**
     * State construction.
     */
    val state = flow<Any?> {
        // LoadEvent.FIRST is emitted on each new subscription, ahead of any dispatched action, so
        // the list loads first.
        inputFlow.onSubscription { emit(LoadEvent.FIRST) }.collect(AddressEventCollector(this, this@AddressesViewModel))
    }.scan<Any?, AddressesState>(AddressesStatus.Loading) { current, action ->
        reducer.reduce(current, action)
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        AddressesStatus.Loading
    )

    fun dispatch(intent: AddressAction) {
        viewModelScope.launch {
            inputFlow.emit(intent)
        }
    }

    /**
     * Emits an OTP request when OTP validation is required, otherwise the effect for setting the
     * given address (or the empty effect when there is none). Emits a failure effect on error.
     */
    suspend fun checkOtpAndSetDefault(address: Address?): Result<Unit> = runCatching {
        // Any exception from this check, or from the emits below, lands in onFailure.
        val otpValidationData = isOtpRequired.execute()
        if (otpValidationData.isRequired) {
            resultFlow.emit(OtpRequiredEvent(address))
        } else {
            // When OTP is not required, a non-null address yields EditAddressEvent(address) and a
            // null one yields AddressesCommand.AddAddress.
            resultFlow.emit(
                address?.let {
                    EditAddressEvent(it)
                } ?: AddressesCommand.AddAddress
            )
        }
    }.onFailure {
        // The failure is also returned in the Result, so callers can tell it apart from success.
        resultFlow.emit(AddressesCommand.RequestError)
    }
}
