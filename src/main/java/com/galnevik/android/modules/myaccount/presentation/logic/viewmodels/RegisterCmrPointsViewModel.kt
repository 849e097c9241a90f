package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contract.CmrPointsInitialState
import app.address.actions.SendForm
import contract.ShowFormError
import app.address.actions.ShowFormResult
import app.cache.ConfigException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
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
     * Only SendForm submits the form and changes no state; every other intent reloads the form and
     * emits it as the new state.
     */
    val state = flow {
        intentChannel
            .onStart { }
            .collect { intent ->
                if (intent is SendForm) submitForm(intent) else emit(getCmrPointsForm())
            }
    }.catch { }
        .stateIn(viewModelScope, SharingStarted.Eagerly, CmrPointsInitialState)

    private suspend fun submitForm(sendForm: SendForm) {
        runCatching { sendCmrPointsForm(fields = sendForm.fields) }
            .onSuccess {
                // getUserProfile runs only after the send succeeds; the message is the send
                // result.
                eventChannel.emit(
                    ShowFormResult(
                        isSuccess = true,
                        userProfile = getUserProfile(),
                        message = it
                    )
                )
            }
            .onFailure {
                // A ConfigException is reported as a failed ShowFormResult with an empty message
                // and the current profile; any other error becomes ShowFormError with its message,
                // or empty if it has none.
                if (it is ConfigException) {
                    eventChannel.emit(
                        ShowFormResult(
                            isSuccess = false,
                            userProfile = getUserProfile(),
                            message = ""
                        )
                    )
                } else {
                    eventChannel.emit(ShowFormError(it.localizedMessage.orEmpty()))
                }
            }
    }
}
