/*
 * Keeps OTP screen state as a StateFlow driven by a shared flow of inputs. process() pushes each
 * input onto intentChannel from viewModelScope. The state pipeline hands those inputs, led by the
 * OtpInitEmitter output, to OtpFlowCollector, which writes OtpOutput values. Side effects go
 * through effectChannel and are exposed read-only as effects.
 */
package com.galnevik.android.modules.otp.presentation.business

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.usecase.CacheUseCase
import app.usecase.RepositoryUseCase
import brametia.OtpEffect
import brametia.OtpFlowCollector
import brametia.OtpInitEmitter
import brametia.OtpInput
import brametia.OtpOutput

class OtpViewModel(
    val createOtp: RepositoryUseCase,
    val validateOtp: CacheUseCase
) : ViewModel() {
    /**
     * No replay and no buffer: an input emitted while nothing collects is lost, but the eager
     * state collector below subscribes as soon as the view model is built.
     */
    val intentChannel = MutableSharedFlow<OtpInput>()

    /**
     * Public and mutable, so anything holding the view model can emit effects, while observers
     * should use effects.
     */
    val effectChannel = MutableSharedFlow<OtpEffect>()

    val effects: SharedFlow<OtpEffect> = effectChannel.asSharedFlow()

    // Every intent sent through process is turned into UI state by OtpEventHandler; OtpStart goes
    // first, so a code is requested as soon as collection starts.
    val state: StateFlow<OtpOutput?> = intentChannel
        .onStart { OtpInitEmitter()(this) }
        .let { intentFlow ->
            flow {
                // The collector receives both the intent stream and this view model instance.
                OtpFlowCollector(intentFlow, this@OtpViewModel)(this)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun process(intent: OtpInput) {
        // Launching keeps process non-suspending for callers, since emit suspends until the
        // collector accepts the input.
        viewModelScope.launch {
            intentChannel.emit(intent)
        }
    }
}
