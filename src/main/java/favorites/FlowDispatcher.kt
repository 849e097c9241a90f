/*
 * Adapts one upstream into a Flow whose collection path depends on index: most cases collect a
 * single flow through a CollectorDispatcher built with a fixed number and the cast argument, while
 * index 2 merges several flows through the screen state.
 */
package favorites

import app.flow.CollectorDispatcher
import app.ui.CollectedState
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AccountScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Collects the upstream in the way selected by index.
internal class FlowDispatcher(
    private val index: Int,
    private val upstream: Any,
    private val argument: Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (index) {
            // Each cast must match its index; a wrong upstream or argument type fails with
            // ClassCastException when collection starts.
            0 -> @Suppress("UNCHECKED_CAST") (upstream as Flow<Any?>).collect(CollectorDispatcher(2, collector, argument as FavoritesCollectionRepository))
            1 -> @Suppress("UNCHECKED_CAST") (upstream as Flow<Any?>).collect(CollectorDispatcher(3, collector, argument as FavoritesCoordinator))

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val flows = upstream as Array<Flow<Any?>>
                val screenState = argument as AccountScreenState
                // combine emits only after every flow has emitted once, then hands the latest
                // values to the screen state on each change.
                combine(*flows) { values -> screenState.combineValues(values) }.collect(collector)
            }

            3 -> @Suppress("UNCHECKED_CAST") (upstream as Flow<Any?>).collect(CollectorDispatcher(7, collector, argument as CollectedState))
            else -> @Suppress("UNCHECKED_CAST") (upstream as Flow<Any?>).collect(CollectorDispatcher(8, collector, argument as List<*>))
        }
    }
}
