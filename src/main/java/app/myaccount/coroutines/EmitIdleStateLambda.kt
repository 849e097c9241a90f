/*
 * Emits the single InvoiceEventStart instance to the given collector.
 */
package app.myaccount.coroutines

import app.address.actions.InvoiceEventStart
import kotlinx.coroutines.flow.FlowCollector

private suspend fun EmitIdleStateLambda(collector: FlowCollector<Any?>) {
    collector.emit(InvoiceEventStart.INSTANCE)
}
