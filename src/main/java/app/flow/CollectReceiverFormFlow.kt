/*
 * Collects receiver events, passing each to a ReceiverFormCollector that emits the resulting form
 * states into the given collector.
 */
package app.flow

import com.galnevik.android.modules.checkout.presentation.business.OrderReceiverViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun Flow<ReceiverEvent>.collectFormFlow(collector: FlowCollector<FormState>, viewModel: OrderReceiverViewModel) {
    collect(ReceiverFormCollector(collector, viewModel))
}
