/*
 * Suspending callable that emits ProductListScrollEvent into the collector it is given.
 */
package app.plp.state

import kotlinx.coroutines.flow.FlowCollector

class EmitFiltersLambda {
    suspend operator fun invoke(collector: FlowCollector<ProductListEvent>) {
        collector.emit(    ProductListScrollEvent)
    }
}
