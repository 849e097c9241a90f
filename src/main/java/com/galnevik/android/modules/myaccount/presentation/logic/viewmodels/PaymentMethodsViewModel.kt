package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.menu.PaymentMethodMapper
import app.address.actions.PaymentStep
import app.address.actions.LoadStatus
import app.address.actions.PaymentListState
import app.address.actions.CardState
import app.address.actions.CardAction
import app.address.actions.AddCardClicked
import app.address.actions.AddCreditCard
import app.myaccount.coroutines.loadPaymentMethods
import app.address.actions.RemoveCreditCard
import app.address.actions.ShowingPayments
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.usecase.SyncUseCase
import payment.ApiModule
import app.location.PaymentGatewayUseCase
import app.location.PaymentMethodsUseCase
import app.location.PaymentUseCaseHolder
import usecases.PaypalConfirmUseCase
import usecases.PaypalLinkUseCase
import app.location.PaypalPaymentUseCase

class PaymentMethodsViewModel(
    private val listBuilder: PaymentMethodMapper,
    private val reducer: ApiModule,
    private val getCreditCards: PaymentMethodsUseCase,
    private val getOtherPaymentsMethods: PaypalPaymentUseCase,
    val removeCreditCard: PaymentGatewayUseCase,
    val linkToPaypal: PaypalLinkUseCase,
    val confirmLinkToPaypal: PaypalConfirmUseCase,
    val unLinkFromPaypal: PaymentUseCaseHolder,
    val isOtpRequired: SyncUseCase,
) : ViewModel() {

    /**
     * No replay: an intent emitted before the state flow collects is lost, which can happen here
     * because collection stops when nobody subscribes.
     */
    val intentChannel = MutableSharedFlow<CardState>()
    val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()
    /**
     * WhileSubscribed stops the upstream when the last subscriber leaves; a later subscriber
     * restarts the scan from LoadStatus.Started, so reduced state is not kept across that
     * gap.
     */
    val state = flow {
        intentChannel
            // The list loads as the screen subscribes.
            .onSubscription { emit(CardAction.Load) }
            .collect { emit(it) }
    }.scan<CardState, PaymentListState>(LoadStatus.Started) { state, intent -> work(intent) ?: reducer.reduce(state, intent) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), LoadStatus.Started)

    // Only a failed action produces events; the result is handed back to the caller.
    suspend fun <T> withLoading(action: suspend () -> T) = runCatching { action() }
        .onFailure {
            // DELETE_ERROR goes out before HIDE_LOADER, so a collector sees the error while the
            // loader is still up; on success neither event is sent and hiding the loader is left
            // to the caller.
            eventChannel.emit(PaymentStep.DELETE_ERROR)
            eventChannel.emit(PaymentStep.HIDE_LOADER)
        }

    /**
     * The list that an intent gives: Load, and AddCreditCard after a card was added, read the
     * customer's stored cards and other payment methods (Failed when either fails); RemoveCreditCard
     * removes the card and shows the cards left (a failure sends DELETE_ERROR and keeps the list).
     * AddCardClicked runs the one-time code check before the card form (loadPaymentMethods). Null
     * for the other intents.
     */
    private suspend fun work(intent: CardState): PaymentListState? = when {
        intent === CardAction.Load || intent is AddCreditCard -> runCatching {
            ShowingPayments(listBuilder.toPaymentSections(getCreditCards() to getOtherPaymentsMethods.getPaypalPayment()))
        }.getOrElse { LoadStatus.Failed }
        intent is RemoveCreditCard -> withLoading {
            val cards = removeCreditCard(intent.item)
            eventChannel.emit(PaymentStep.CARD_DELETED)
            ShowingPayments(listBuilder.toPaymentSections(cards to getOtherPaymentsMethods.getPaypalPayment()))
        }.getOrNull()
        intent === AddCardClicked -> withLoading { loadPaymentMethods(this) }.let { null }
        else -> null
    }

    fun handleIntent(intent: CardState) {
        // emit may suspend until collectors take the intent, so it is launched rather than called
        // inline.
        viewModelScope.launch {
            intentChannel.emit(intent)
        }
    }
}
