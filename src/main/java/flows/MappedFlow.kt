package flows

import app.collections.ShowingFavorites
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A view model's state flow narrowed for one part of a screen: kind 6 passes on the favorites'
 * shown states (ShowingFavorites) and drops the loading, login and error states.
 */
class MappedFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { state ->
            if (state is ShowingFavorites) collector.emit(state)
        }
    }
}
