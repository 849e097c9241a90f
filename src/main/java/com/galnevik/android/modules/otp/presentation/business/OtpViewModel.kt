package com.galnevik.android.modules.otp.presentation.business

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import otpdomain.CreateOtpUseCase
import otpdomain.ValidateOtpUseCase
import otpstate.OtpEffect
import otpstate.OtpIntent
import otpstate.OtpState

class OtpViewModel(
    private val createOtp: CreateOtpUseCase,
    private val validateOtp: ValidateOtpUseCase
) : ViewModel() {
    /**
     * No replay, so an intent emitted before the state collector starts would be dropped; Eagerly
     * sharing starts collection at construction.
     */
    private val intents = MutableSharedFlow<OtpIntent>()

    /**
     * Without replay, effects emitted while no one collects are lost.
     */
    private val mutableEffects = MutableSharedFlow<OtpEffect>()

    val effects: SharedFlow<OtpEffect> = mutableEffects.asSharedFlow()

    // Every intent sent through handleIntent is turned into UI state by the matching use case.
    val state: StateFlow<OtpState> = intents
        .onStart { }
        .let { intentFlow ->
            flow {
                // Each intent's flow is collected to completion before the next intent is read, so
                // a long create or validate delays later intents.
                intentFlow.collect { intent ->
                    when (intent) {
                        is OtpIntent.CreateOtp -> emitAll(createOtp())
                        is OtpIntent.ValidateOtp -> emitAll(validateOtp(intent.code))
                    }
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, OtpState.Idle)

    /**
     * emit suspends until the collector takes the intent, hence the launch; ordering between rapid
     * calls is not guaranteed.
     */
    fun handleIntent(intent: OtpIntent) {
        viewModelScope.launch {
            intents.emit(intent)
        }
    }
}
