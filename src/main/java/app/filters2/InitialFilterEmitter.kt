/*
 * Emits FilterState.Load, a value that FilterSortingCollector turns into a freshly loaded, sorted
 * state.
 */
package app.filters2

import kotlinx.coroutines.flow.FlowCollector

class InitialFilterEmitter(
    private val originalCollector: FlowCollector<FilterState>
) {

    suspend fun run() {
        originalCollector.emit(FilterState.Load)
    }
}
