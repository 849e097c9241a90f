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
import app.address.actions.CancelOrderCallback
import app.address.actions.LoadingState
import app.address.actions.PaymentAction
import app.address.actions.PaymentActionStart
import app.location.CardRepository
import app.location.UserProfileUseCase
import app.myaccount.coroutines.AddPaymentActionsCollector

class AddPaymentViewModel(
    val getAddresses: UserProfileUseCase,
    val addCreditCard: CardRepository,
    val resources: Resources
) : ViewModel() {
    val inputFlow = MutableSharedFlow<PaymentAction>()
    val resultFlow = MutableSharedFlow<CancelOrderCallback>()
    val effects = resultFlow.asSharedFlow()
    /**
     * The form's states (LoadingState, then ShowingCardForm with the addresses) from
     * AddPaymentEventHandler, which starts the form as the sheet subscribes, selects an address and
     * adds a card (its outcome goes to [effects]).
     */
    val state = flow<Any?> {
        AddPaymentActionsCollector(inputFlow.onSubscription { emit(PaymentActionStart.INSTANCE) }, this@AddPaymentViewModel).collect(this)
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        LoadingState.INSTANCE
    )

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
