package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contract.BenefitsInitialState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import app.location.LoyaltyBenefitsUseCase

class MyBenefitsViewModel constructor(
    private val getBenefits: LoyaltyBenefitsUseCase
) : ViewModel() {

    val eventChannel = MutableSharedFlow<Unit>()
    /**
     * onSubscription emits Unit once the subscription to eventChannel is registered, so the
     * benefits load once at start without waiting for an event; each later Unit loads them again.
     */
    val state = flow {
        eventChannel
            .onSubscription { emit(Unit) }
            .collect { emit(getBenefits()) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, BenefitsInitialState)
}
