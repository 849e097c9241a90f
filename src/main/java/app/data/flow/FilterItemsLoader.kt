/*
 * Builds a chain of flows from a snapshot of the source state. The chain goes through an index
 * transform, an offset by pageSize, the filter state and then the items list. It collects the
 * result so each value reaches transform.
 */
package app.data.flow

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.callbacks.CallbackCollector
import app.operators.FlowOperator
import app.state.BooleanStateSupplier
import app.transforms.ParamFlowOperator
import kotlinx.coroutines.CoroutineScope
import kx.t_2
import u6.m_2
import w.c0_2

class FilterItemsLoader(
    private val filterState: State<List<Any?>>,
    private val source: c0_2,
    private val pageSize: Int,
    private val items: List<Any?>,
    private val transform: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val filters = filterState.value
        // The filter list is read once, on entry. If it is empty, nothing is built or collected.
        if (filters.isEmpty()) return

        val indexFlow = t_2(1, IndexTransform(null), snapshotFlow(BooleanStateSupplier(source, 2)))
        val offsetFlow = OffsetIndexFlow(FlowOperator(indexFlow, 9), pageSize)
        val filterFlow = t_2(1, FilterStateTransform(filterState, null), ParamFlowOperator(3, offsetFlow, filterState))
        val itemsFlow = ParamFlowOperator(4, FlowOperator(filterFlow, 9), items)
        val flow = m_2.k0(ItemsTransform(items, null), itemsFlow)
        flow.collect(CallbackCollector(11, transform))
    }
}
