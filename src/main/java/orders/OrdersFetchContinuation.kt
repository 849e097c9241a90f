/*
 * Collects the orders request stream, passing each request to an OrdersFetchCollector that fetches
 * orders and emits paging states to the given collector.
 */
package orders

import com.galnevik.android.modules.orders.presentation.business.MyOrdersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrdersFetchContinuation(
    private val flow: Flow<OrdersRequest>,
    private val viewModel: MyOrdersViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) =
        flow.collect(OrdersFetchCollector(collector, viewModel))
}
