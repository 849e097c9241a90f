package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import scopes.ComposeDetailsSection
import com.google.android.play.core.appupdate.b_2
import flows.BlockFlow
import flows.ReadOnlyChannel
import app.location.BenefitsUseCase
import states.RegisterLoyaltyState
import app.coroutines.CoroutineUtils
import app.myaccount.coroutines.RegisterLoyaltyCollector
import sharing.CardFormFragment

class RegisterLoyaltyViewModel(
    val registerLoyalty: BenefitsUseCase
) : ViewModel() {

    val inputChannel = b_2.J(0, 0, null, 7)

    val outputChannel = b_2.J(0, 0, null, 7)

    /**
     * Callers read results through this read-only wrapper, so only this view model can send into
     * outputChannel.
     */
    val outputFlow = ReadOnlyChannel(outputChannel)

    /**
     * State is collected from inputChannel within this view model's scope and starts as
     * RegisterLoyaltyState.INITIAL until the collector emits.
     */
    val uiState = CoroutineUtils.toState(
        BlockFlow(
            RegisterLoyaltyCollector(inputChannel, null, this)
        ),
        ComposeDetailsSection.scopeOf(this),
        CardFormFragment.RETRY_DELAY,
        RegisterLoyaltyState.INITIAL
    )
}
