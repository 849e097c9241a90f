package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.actions.ResultState
import app.address.actions.SendForm
import app.address.actions.ShowSnackBarError
import app.address.actions.ShowFormResult
import app.address.actions.ShowingError
import app.cache.ConfigException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.cancellation.CancellationException
import usecases.CmrPointsFormUseCase
import usecases.SendCmrPointsFormUseCase
import app.location.UserRequiredUseCase

class RegisterCmrPointsViewModel(
    private val getCmrPointsForm: CmrPointsFormUseCase,
    private val sendCmrPointsForm: SendCmrPointsFormUseCase,
    private val getUserProfile: UserRequiredUseCase
) : ViewModel() {

    private val intentChannel = MutableSharedFlow<Any>()
    private val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()
    /**
     * Only SendForm submits the form and changes no state; every other intent, and the start,
     * (re)loads the form and emits it as the new state.
     */
    val state = flow<ResultState> {
        intentChannel
            .onStart { emit(Unit) }
            .collect { intent ->
                if (intent is SendForm) {
                    submitForm(intent)
                } else {
                    // A form that cannot be loaded is shown as ShowingError, which closes the
                    // sheet with the message, instead of staying Loading.
                    runCatching { getCmrPointsForm() }
                        .onSuccess { emit(it) }
                        .onFailure {
                            if (it is CancellationException) throw it
                            emit(ShowingError(it.localizedMessage.orEmpty()))
                        }
                }
            }
    }.catch { }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ResultState.Loading)

    private suspend fun reportError(error: Throwable) {
        if (error is CancellationException) throw error
        eventChannel.emit(ShowSnackBarError(error.localizedMessage.orEmpty()))
    }

    /**
     * The sheet's send button calls this directly; a profile that cannot be read after the send
     * is reported as a snackbar error instead of failing the caller's coroutine.
     */
    suspend fun submitForm(sendForm: SendForm) {
        runCatching { send(sendForm) }.onFailure { reportError(it) }
    }

    private suspend fun send(form: SendForm) {
        runCatching { sendCmrPointsForm(fields = form.fields) }
            .onSuccess {
                // getUserProfile runs only after the send succeeds; the message is the send
                // result.
                eventChannel.emit(
                    ShowFormResult(
                        success = true,
                        userInfo = getUserProfile.execute(),
                        cmrPage = it
                    )
                )
            }
            .onFailure {
                // A ConfigException is reported as a failed ShowFormResult with an empty message
                // and the current profile; any other error becomes ShowFormError with its message,
                // or empty if it has none, as a snackbar error.
                if (it is ConfigException) {
                    eventChannel.emit(
                        ShowFormResult(
                            success = false,
                            userInfo = getUserProfile.execute(),
                            cmrPage = ""
                        )
                    )
                } else {
                    eventChannel.emit(ShowSnackBarError(it.localizedMessage.orEmpty()))
                }
            }
    }
}
