package orders

import kotlinx.coroutines.flow.FlowCollector

// Starts the request stream with a load of the first page.
class ResetOrdersContinuation {
    /**
     * A fresh InitialLoadPage is emitted on every call.
     */
    suspend operator fun invoke(collector: FlowCollector<OrdersRequest>) {
        collector.emit(InitialLoadPage())
    }
}
