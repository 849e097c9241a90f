/*
 * Collects the given flow through an AddInvoiceDataCollector built from the downstream collector
 * and view model, and suspends until the flow completes or fails.
 */
package app.myaccount.coroutines

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddInvoiceDataViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private suspend fun collectAddInvoiceData(
    collector: FlowCollector<Any?>,
    flow: Flow<Any?>,
    viewModel: AddInvoiceDataViewModel
) {
    flow.collect(AddInvoiceDataCollector(collector, viewModel) as FlowCollector<Any?>)
}
