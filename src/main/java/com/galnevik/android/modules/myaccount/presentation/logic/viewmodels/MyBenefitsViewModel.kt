/*
 * Holds the loyalty benefits screen state, which starts as BenefitsLoading; eager sharing
 * subscribes at construction, loads the benefits once, and loads them again on each Unit sent to
 * eventChannel.
 */
package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.actions.BenefitsLoading
import app.address.actions.BenefitsState
import app.address.actions.ShowingBenefits
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import app.location.LoyaltyBenefitsUseCase

class MyBenefitsViewModel constructor(
    val getBenefits: LoyaltyBenefitsUseCase
) : ViewModel() {

    /**
     * Each emission here asks for a fresh load of the benefits.
     */
    val eventChannel = MutableSharedFlow<Unit>()
    val state = flow<BenefitsState> {
        eventChannel
            .onSubscription { emit(Unit) }
            .collect { emit(ShowingBenefits(getBenefits.getLoyaltyBenefits())) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, BenefitsLoading)
}
