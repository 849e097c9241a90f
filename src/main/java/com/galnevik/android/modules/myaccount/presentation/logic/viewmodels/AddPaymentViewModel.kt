package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.address.actions.AddCard
import app.address.actions.LoadingState
import app.address.actions.PaymentAction
import app.address.actions.PaymentActionStart
import app.location.CardRepository
import app.location.UserProfileUseCase

class AddPaymentViewModel(
    private val getAddresses: UserProfileUseCase,
    private val addCreditCard: CardRepository,
    private val resources: Resources
) : ViewModel() {
    val inputFlow = MutableSharedFlow<PaymentAction>()
    private val resultFlow = MutableSharedFlow<Any>()
    val effects = resultFlow.asSharedFlow()
    /**
     * Every action, including the initial Load, reloads the addresses; the action's own value is
     * ignored.
     */
    val state = flow<Any> {
        inputFlow.onSubscription { emit(PaymentAction.Load) }.collect {
            emit(getAddresses())
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        LoadingState.INSTANCE
    )

    /**
     * Actions are only used as refresh triggers here; their type makes no difference to the state.
     */
    fun dispatch(intent: PaymentAction) {
        viewModelScope.launch {
            inputFlow.emit(intent)
        }
    }

    /** The card form's save: the card goes in as an [AddCard] action, which saves it. */
    fun addCreditCard(card: AddCard) = dispatch(card)

    /** After an address was added from the card form, the addresses are loaded again. */
    fun showAddressesAfterAdditionAddress() = dispatch(PaymentActionStart.INSTANCE)
}
