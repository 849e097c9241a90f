/*
 * Pushes the given event into the view model's intentChannel through a suspending emit.
 */
package app.flow

import com.galnevik.android.modules.checkout.presentation.business.OrderReceiverViewModel

suspend fun emitStateContinuation(viewModel: OrderReceiverViewModel, state: ReceiverEvent) {
    viewModel.intentChannel.emit(state)
}
