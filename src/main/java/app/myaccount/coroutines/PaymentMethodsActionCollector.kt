/*
 * Serves as the collector for a flow of CardState values, turning each payment-method action into
 * view model calls. Load reports its own progress through LoadStatus states. AddCreditCard is
 * forwarded downstream unchanged. Every other action runs inside the view model's withLoading.
 */
package app.myaccount.coroutines

import app.address.actions.CardAction
import app.address.actions.CardState
import app.address.actions.LoadStatus
import app.address.actions.PaypalAction
import app.address.actions.ShowingPayments
import app.address.actions.ConfirmLinkPaypal
import app.address.actions.AddCreditCard
import app.address.actions.RemoveCreditCard
import app.flow.emitAction
import app.flow.emitState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodsActionCollector(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: PaymentMethodsViewModel,
) : FlowCollector<CardState> {

    override suspend fun emit(value: CardState) {
        when (value) {
            CardAction.Load -> {
                try {
                    // Started goes out before any fetch; on success, ShowingPayments follows it.
                    emitState(downstream, LoadStatus.Started)
                    val cards = viewModel.getCreditCards()
                    val payment = viewModel.getOtherPaymentsMethods()
                    // The cards and the other payment methods are paired so that listBuilder
                    // receives both lists in a single call.
                    val listItems = viewModel.listBuilder(cards to payment)
                    emitState(downstream, ShowingPayments(listItems))
                } catch (error: Throwable) {
                    emitState(downstream, LoadStatus.Failed)
                }
            }

            CardAction.Refresh -> {
                viewModel.withLoading {
                    // This branch does not pass the fetched cards to downstream itself.
                    viewModel.getCreditCards()
                }
            }

            is AddCreditCard -> {
                emitAction(downstream, value)
            }

            is RemoveCreditCard -> {
                viewModel.withLoading {
                    viewModel.removeCreditCard(value.item)
                }
            }

            CardAction.Reset -> {
                viewModel.withLoading {
                    viewModel.reset()
                }
            }

            is ConfirmLinkPaypal -> {
                viewModel.withLoading {
                    viewModel.confirmLinkToPaypal(value)
                }
            }

            PaypalAction.Link -> {
                viewModel.withLoading {
                    viewModel.linkToPaypal()
                }
            }
        }
    }
}
