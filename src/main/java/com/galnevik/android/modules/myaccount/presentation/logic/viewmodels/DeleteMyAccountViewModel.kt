package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.labels.DeleteAccountReasonLabels
import app.address.actions.DeleteAccountAction
import app.address.actions.DeleteAccountStatus
import app.address.actions.DeleteAccountState
import kotlinx.coroutines.flow.map
import app.address.actions.ShowingContactReasons
import usecases.GetDeleteAccountCausesUseCase
import usecases.DeleteAccountUseCase
import app.location.UserUseCase

class DeleteMyAccountViewModel(
    private val getDeleteAccountCauses: GetDeleteAccountCausesUseCase,
    private val deleteMyAccount: DeleteAccountUseCase,
    private val logout: UserUseCase,
    private val mapping: DeleteAccountReasonLabels
) : ViewModel() {

    val inputFlow = MutableSharedFlow<DeleteAccountAction>()
    private val resultFlow = MutableSharedFlow<Any>()
    /**
     * Starts as an empty string until set by a caller.
     */
    var reason = ""

    val effects = resultFlow.asSharedFlow()
    val state = flow<Any> {
        // Every action, including the initial Load, fetches and maps the causes again; the action
        // value is ignored.
        inputFlow.onSubscription { emit(DeleteAccountAction.Load) }.collect {
            emit(ShowingContactReasons(getDeleteAccountCauses()))
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, DeleteAccountStatus.Loading)

    fun dispatch(intent: DeleteAccountAction) {
        viewModelScope.launch {
            inputFlow.emit(intent)
        }
    }

    /** The screen's state as DeleteAccountState; anything else reads as null. */
    val viewModelState = state.map { it as? DeleteAccountState }
}
