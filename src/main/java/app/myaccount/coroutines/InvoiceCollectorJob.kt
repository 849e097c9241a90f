/*
 * Collects the invoice action flow through a new InvoiceCollector that wraps the caller's
 * collector and the view model, so each action is handled as it arrives.
 */
package app.myaccount.coroutines

import app.address.actions.InvoiceAction
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InvoiceCollectorJob(
    private val flow: Flow<InvoiceAction>,
    private val viewModel: InvoiceDataViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        flow.collect(InvoiceCollector(collector, viewModel))
    }
}
