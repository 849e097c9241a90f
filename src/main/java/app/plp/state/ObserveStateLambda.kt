/*
 * Binds one ProductListState to a FlowCollector extension and runs it on whichever ViewState
 * collector invoke receives.
 */
package app.plp.state

import kotlinx.coroutines.flow.FlowCollector

class ObserveStateLambda (
    private val flow: suspend FlowCollector<ViewState>.(ProductListState) -> Unit,
    private val state: ProductListState
) {
    suspend operator fun invoke(collector: FlowCollector<ViewState>) {

        flow(collector, state)
    }
}
