package app.myaccount.coroutines

import app.address.actions.AddInvoiceData
import app.address.actions.ErrorEvent
import app.address.actions.IdleState
import app.address.actions.InvoiceAction
import app.address.actions.InvoiceDataStatus
import app.address.actions.RemoveInvoiceData
import app.address.actions.ShowingInvoiceDataList
import app.myaccount.repository.RemoveInvoiceDataLambda
import app.network.apiCall
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a downstream collector and turns each incoming invoice action into emitted states. Actions
 * not matched below are silently dropped.
 */
class InvoiceCollector(
    private val collector: FlowCollector<Any>,
    private val viewModel: InvoiceDataViewModel,
) : FlowCollector<InvoiceAction> {
    override suspend fun emit(value: InvoiceAction) {
        when (value) {
            // Loading is emitted before the list is fetched, so downstream sees it first. If the
            // fetch or an emit throws, Retry is sent instead of a list.
            IdleState.INSTANCE -> runCatching {
                collector.emit(InvoiceDataStatus.Loading)
                val list = viewModel.getInvoicesData.repository.getInvoiceDataList()
                collector.emit(ShowingInvoiceDataList(list))
            }.onFailure {
                collector.emit(InvoiceDataStatus.Retry)
            }
            is AddInvoiceData -> collector.emit(value)
            is RemoveInvoiceData -> runCatching {
                apiCall {
                    RemoveInvoiceDataLambda(
                        viewModel.removeInvoiceData.repository,
                        value.invoiceData
                    )()
                }
                // The action is forwarded and InvoiceDeleted is reported only after the removal
                // call returns. If that call throws, neither happens and Generic is reported.
                collector.emit(value)
                viewModel.resultFlow.emit(ErrorEvent.InvoiceDeleted)
            }.onFailure {
                viewModel.resultFlow.emit(ErrorEvent.Generic)
            }
            else -> Unit
        }
    }
}
