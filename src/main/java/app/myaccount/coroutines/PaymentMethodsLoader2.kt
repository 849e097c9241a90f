/*
 * Runs a payment methods fetch through the repository's runOnIo, placed between a Loading and an
 * Idle event, and then emits the stored card state.
 */
package app.myaccount.coroutines

import app.address.actions.CardState
import app.address.actions.PaymentStep
import app.myaccount.repository.PaymentMethodsFetchTask
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodsLoader2(
    private val viewModel: PaymentMethodsViewModel,
    private val collector: FlowCollector<CardState>,
    private val state: CardState
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(PaymentStep.Loading)
        viewModel
            .unLinkFromPaypal
            .repository
            .runOnIo(PaymentMethodsFetchTask(viewModel.unLinkFromPaypal.repository))
        // The stored state is emitted unchanged, because the fetch result is not used here. If
        // runOnIo throws, neither the state nor Idle is emitted.
        collector.emit(state)
        viewModel.eventChannel.emit(PaymentStep.Idle)
    }
}
