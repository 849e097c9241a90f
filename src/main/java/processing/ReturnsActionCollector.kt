/*
 * Turns incoming intents into state emissions for the upstream collector, fetching data through
 * the view model's use cases. Initialize emits Loading, then a form built from the order returns
 * model and return options. PerformReturn emits Loading, submits the return, then emits success
 * with the submitted form. Phase moves and request updates pass through unchanged; other intents
 * are ignored.
 */
package processing

import com.galnevik.android.modules.returns.presentation.business.ReturnsViewModel
import go.BulkAction
import go.DisplayingForm
import go.DisplayingSuccess
import returnsstate.Initialize
import returnsstate.Loading
import go.MoveToFormPhase
import go.PerformReturn
import go.ProcessingIntent
import go.UpdateReturnRequest
import kotlinx.coroutines.flow.FlowCollector

class ReturnsActionCollector(
    private val upstream: FlowCollector<ProcessingIntent>,
    private val viewModel: ReturnsViewModel
) : FlowCollector<ProcessingIntent> {
    override suspend fun emit(value: ProcessingIntent) {
        when(value) {
            Initialize -> {
                upstream.emit(Loading)
                loadForm()
            }
            is MoveToFormPhase -> upstream.emit(value)
            is UpdateReturnRequest -> {
                upstream.emit(value)
            }
            is PerformReturn -> {
                upstream.emit(Loading)
                // If this call throws, the exception leaves emit and DisplayingSuccess is never
                // emitted.
                viewModel.requestOrderReturn.requestOrderReturn(value.orderNumber, value.form)
                upstream.emit(DisplayingSuccess(value.form))
            }
            else -> Unit
        }
    }

    private suspend fun loadForm() {
        val orderReturnsModel = viewModel.getOrderReturnsModel.getOrderReturnsModel()
        val returnOptions = viewModel.getReturnOptions.getReturnOptions()
        upstream.emit(
            DisplayingForm(
                orderReturnsModel,
                returnOptions,
                BulkAction.SELECT_ITEMS,
                emptyList()
            )
        )
    }
}
