/*
 * Observes the toggle through a snapshot flow and drops consecutive equal values. Each new value,
 * starting with the current one, goes to a PageStateCollector bound to pageState and callback.
 */
package app.data.flow

import androidx.compose.runtime.snapshotFlow
import app.collectors.PageStateCollector
import app.plp.state.PageState
import app.state.BooleanStateSupplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import w.c0_2

class FilterStateSyncLambda(
    private val toggle: c0_2,
    private val pageState: PageState,
    private val callback: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(BooleanStateSupplier(toggle, 1))
            .distinctUntilChanged()
            .collect(PageStateCollector(6, pageState, callback))
    }
}
