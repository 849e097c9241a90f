/*
 * Confirms a PayPal link. It shows the loader, fetches the payer for the state's token and
 * baToken, and emits a new ConfirmLinkPaypal that carries a PaypalItem built from the response. It
 * then hides the loader.
 */
package app.myaccount.coroutines

import app.address.actions.CardState
import app.address.actions.ConfirmLinkPaypal
import app.address.actions.PaymentStep
import app.myaccount.adapters.PaypalItem
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodsRefresh(
    private val viewModel: PaymentMethodsViewModel,
    private val state: CardState,
    private val collector: FlowCollector<CardState>
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(PaymentStep.SHOW_LOADER)
        // For any other CardState this cast throws after SHOW_LOADER was sent, so HIDE_LOADER is
        // not emitted.
        with(state as ConfirmLinkPaypal) {
            val response = viewModel
                .confirmLinkToPaypal
                .repository
                .getPayPalPayer(token, baToken)
            val account = response.run { PaypalItem(isRegistered, title, subtitle) }
            collector.emit(ConfirmLinkPaypal(token, baToken, account))
            viewModel.eventChannel.emit(PaymentStep.HIDE_LOADER)
        }
    }
}
