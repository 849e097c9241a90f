/*
 * Emits the ResetState object once to the given collector.
 */
package app.myaccount.coroutines

import actions.ResetState
import kotlinx.coroutines.flow.FlowCollector

private suspend fun ResetStateEmitter(collector: FlowCollector<Any?>) {
    collector.emit(ResetState)
}
