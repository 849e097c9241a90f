/*
 * Emits IdleState.INSTANCE once. An InvoiceCollector treats that value as a request to show
 * Loading and refetch the invoices.
 */
package app.myaccount.coroutines

import app.address.actions.IdleState
import app.address.actions.InvoiceAction
import kotlinx.coroutines.flow.FlowCollector

class ResetTrigger {
    suspend operator fun invoke(collector: FlowCollector<InvoiceAction>) {
        collector.emit(IdleState.INSTANCE)
    }
}
