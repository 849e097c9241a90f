/*
 * Emits ListRefresh.SECOND to the collector once, whatever the completion cause, including null.
 */
package app.favorites.continuations

import app.collections.ListRefresh
import kotlinx.coroutines.flow.FlowCollector

class ChooseCollectionCompletionEmitter(private val collector: FlowCollector<Any?>) {
    suspend fun emitCompletion(cause: Throwable?) {
        collector.emit(ListRefresh.SECOND)
    }
}
