/*
 * Emits NoOpSync.INSTANCE once, the only value CategoryLoadingCollector acts on.
 */
package app.categories2

import kotlinx.coroutines.flow.FlowCollector

class CategoryFlowLambda {
    suspend operator fun invoke(flow: FlowCollector<Any>) {
        flow.emit(NoOpSync.INSTANCE)
    }
}
