package flows

import kotlinx.coroutines.flow.FlowCollector

/**
 * What the screens' request collectors send down their view model's flow: a state, or a request
 * that the reducer folds into the state (a saved form's values), both on the same flow.
 */
object FlowUtils {
    suspend fun <T> emitState(collector: FlowCollector<T>, state: T) = collector.emit(state)

    @Suppress("UNCHECKED_CAST")
    suspend fun emitRequest(collector: FlowCollector<*>, request: Any) = (collector as FlowCollector<Any>).emit(request)
}
