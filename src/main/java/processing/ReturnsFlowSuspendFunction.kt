/*
 * Collecting the source flow routes each intent through ReturnsActionCollector into the given
 * collector; invoke suspends until the flow completes.
 */
package processing

import com.galnevik.android.modules.returns.presentation.business.ReturnsViewModel
import go.ProcessingIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReturnsFlowSuspendFunction(
    private val flow: Flow<ProcessingIntent>,
    private val viewModel: ReturnsViewModel
) {
    suspend operator fun invoke(flowCollector: FlowCollector<ProcessingIntent>) =
        flow.collect(ReturnsActionCollector(flowCollector, viewModel))
}
