/*
 * Emits the singleton event that starts form loading in ReceiverFormCollector.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

suspend fun emitInitialStateContinuation(collector: FlowCollector<ReceiverEvent>) {
    collector.emit(
        ObjectSingleton.INSTANCE
    )
}
