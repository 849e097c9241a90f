/*
 * Runs the change-email use case for each intent in inputFlow and shares the results as state.
 */
package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.address.actions.ChangeEmailState
import usecases.ChangeEmailUseCase

class ChangeEmailViewModel(
    private val changeEmail: ChangeEmailUseCase
) : ViewModel() {

    val inputFlow = MutableSharedFlow<Any>()

    /**
     * With Lazily and replay 0, collection starts with the first subscriber, and results are not
     * replayed to later ones.
     */
    val state = flow {
        inputFlow.collect {
            // Intents run one at a time, and the next one waits until this call returns.
            emit(changeEmail(it))
        }
    }.shareIn(viewModelScope, SharingStarted.Lazily, 0)

    fun onIntent(intent: ChangeEmailState) {
        // Launched because emit suspends until the state collector takes the intent.
        viewModelScope.launch {
            inputFlow.emit(intent)
        }
    }
}
