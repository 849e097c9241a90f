/*
 * Seeds the collector with ItemDelete.INSTANCE, which ChooseCollectionActionHandler answers by
 * loading the collections.
 */
package app.favorites.continuations

import app.collections.ItemDelete
import kotlinx.coroutines.flow.FlowCollector

class ChooseCollectionInitialEmitter(
    private val collector: FlowCollector<Any?>
) {
    suspend fun emitInitial() {
        collector.emit(ItemDelete.INSTANCE)
    }
}
