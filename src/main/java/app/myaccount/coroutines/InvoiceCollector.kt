package app.myaccount.coroutines

import app.address.actions.AddInvoiceData
import app.address.actions.ErrorEvent
import app.address.actions.IdleState
import app.address.actions.InvoiceAction
import app.address.actions.RemoveInvoiceData
import app.address.actions.RetryDelay
import app.address.actions.ShowingInvoiceDataList
import app.myaccount.repository.RemoveInvoiceDataLambda
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a downstream collector and turns each incoming invoice action into emitted states. Actions
 * not matched below are silently dropped.
 */
class InvoiceCollector(
    private val collector: FlowCollector<InvoiceAction>,
    private val viewModel: InvoiceDataViewModel,
) : FlowCollector<InvoiceAction> {
    override suspend fun emit(value: InvoiceAction) {
        when (value) {
            // Retry is emitted before the list is fetched, so downstream sees it first. If the
            // fetch or an emit throws, Stop is sent instead of a list.
            IdleState.INSTANCE -> runCatching {
                collector.emit(RetryDelay.Retry)
                val list = viewModel.getInvoicesData.repository.getInvoiceDataList()
                collector.emit(ShowingInvoiceDataList(list))
            }.onFailure {
                collector.emit(RetryDelay.Stop)
            }
            is AddInvoiceData -> collector.emit(value)
            is RemoveInvoiceData -> runCatching {
                viewModel.removeInvoiceData.repository.runOnIo(
                    RemoveInvoiceDataLambda(
                        viewModel.removeInvoiceData.repository,
                        value.invoiceData
                    )
                )
                // The action is forwarded and Removed is reported only after the removal call
                // returns. If that call throws, neither happens and Generic is reported.
                collector.emit(value)
                viewModel.resultFlow.emit(ErrorEvent.Removed)
            }.onFailure {
                viewModel.resultFlow.emit(ErrorEvent.Generic)
            }
            else -> Unit
        }
    }
}
