/*
 * Removes a saved card behind a loader. SHOW_LOADER goes out on eventChannel, the repository
 * removes the card, the state is forwarded, and then HIDE_LOADER and CARD_DELETED follow.
 */
package app.myaccount.coroutines

import app.address.actions.CardState
import app.address.actions.PaymentStep
import app.address.actions.RemoveCreditCard
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel
import flowutils.emitTo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun removeCard(
    viewModel: PaymentMethodsViewModel,
    state: CardState,
    collector: FlowCollector<Any?>
) {
    viewModel.eventChannel.emit(PaymentStep.SHOW_LOADER)
    // State must be a RemoveCreditCard; any other CardState throws here, after the loader is
    // already shown.
    val card = (state as RemoveCreditCard).item.card
    viewModel.removeCreditCard.repository.removeCreditCard(card)
    collector.emitTo(state)
    viewModel.eventChannel.emit(PaymentStep.HIDE_LOADER)
    viewModel.eventChannel.emit(PaymentStep.CARD_DELETED)
}
