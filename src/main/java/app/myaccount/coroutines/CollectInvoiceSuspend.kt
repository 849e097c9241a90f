package app.myaccount.coroutines

import app.address.actions.LoadInvoiceData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single invoice load request and then completes.
 */
internal suspend fun FlowCollector<UiEvent>.collectInvoice() {
    emit(LoadInvoiceData)
}
