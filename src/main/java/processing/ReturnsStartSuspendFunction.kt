/*
 * Starts the pipeline by emitting Initialize, which ReturnsActionCollector answers by loading the
 * form.
 */
package processing

import returnsstate.Initialize
import go.ProcessingIntent
import kotlinx.coroutines.flow.FlowCollector

class ReturnsStartSuspendFunction {
    suspend operator fun invoke(flowCollector: FlowCollector<ProcessingIntent>) {
        flowCollector.emit(Initialize)
    }
}
