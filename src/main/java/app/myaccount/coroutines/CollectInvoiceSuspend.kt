/*
 * Starts an invoice action flow by emitting InvoiceAction.Load once.
 */
package app.myaccount.coroutines

import app.address.actions.InvoiceAction
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<InvoiceAction>.collectInvoice() {
    emit(InvoiceAction.Load)
}
