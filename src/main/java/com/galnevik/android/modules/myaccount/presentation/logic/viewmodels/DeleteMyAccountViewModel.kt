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
import app.myaccount.coroutines.DeleteAccountFlowAction
import usecases.GetDeleteAccountCausesUseCase
import usecases.DeleteAccountUseCase
import app.location.UserUseCase

class DeleteMyAccountViewModel(
    val getContactReasons: GetDeleteAccountCausesUseCase,
    val deleteMyAccount: DeleteAccountUseCase,
    val makeLogout: UserUseCase,
    val mapping: DeleteAccountReasonLabels
) : ViewModel() {

    val inputFlow = MutableSharedFlow<DeleteAccountAction>()
    val resultFlow = MutableSharedFlow<Any>()
    /**
     * The chosen cause's text, sent with the deletion; empty until a cause is chosen.
     */
    var causeState = ""

    val effects = resultFlow.asSharedFlow()
    val state = flow<Any> {
        // Each action, from the initial Load on, is handled by DeleteAccountCollector in arrival order.
        DeleteAccountFlowAction(inputFlow.onSubscription { emit(DeleteAccountAction.Load) }, this@DeleteMyAccountViewModel)(this)
    }.stateIn(viewModelScope, SharingStarted.Lazily, DeleteAccountStatus.Loading)

    fun dispatch(intent: DeleteAccountAction) {
        viewModelScope.launch {
            inputFlow.emit(intent)
        }
    }

    /** The screen's state as DeleteAccountState; anything else reads as null. */
    val viewModelState = state.map { it as? DeleteAccountState }
}
