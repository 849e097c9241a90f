/*
 * Turns loyalty-registration events into screen state: inputChannel is handed, with the flow's own
 * collector and this view model, to RegisterLoyaltyCollector inside a cold flow, and what that
 * flow emits becomes uiState. collectUIState reduces each state to Complete or Idle, while
 * outputChannel is exposed read-only as outputFlow.
 */
package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import app.location.BenefitsUseCase
import states.RegisterLoyaltyState
import app.myaccount.coroutines.RegisterLoyaltyCollector
import app.address.actions.ShowingBenefitSuccess

class RegisterLoyaltyViewModel(
    val registerLoyalty: BenefitsUseCase
) : ViewModel() {

    val inputChannel = MutableSharedFlow<Any?>()

    val outputChannel = MutableSharedFlow<Any?>()

    val outputFlow = outputChannel.asSharedFlow()

    /**
     * The upstream starts with the first subscriber and stops five seconds after the last one
     * leaves, so a quick rotation keeps it running; until it emits, subscribers see INITIAL.
     */
    val uiState = flow<Any?> { RegisterLoyaltyCollector(this, inputChannel, this@RegisterLoyaltyViewModel) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), RegisterLoyaltyState.INITIAL)

    /**
     * Hands each state to the screen as a RegisterLoyaltyUiState: a registered account completes
     * the sheet, any other state leaves the form shown.
     */
    suspend fun collectUIState(onState: suspend (RegisterLoyaltyUiState) -> Unit) {
        uiState.collect { state ->
            onState(if (state is ShowingBenefitSuccess) RegisterLoyaltyUiState.Complete(state.benefit) else RegisterLoyaltyUiState.Idle)
        }
    }
}
