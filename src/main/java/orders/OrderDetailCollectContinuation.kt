/*
 * Collects a stream of base states through OrderDetailErrorCollector. That collector loads the
 * order detail for each one and emits either a loaded or an error state.
 */
package orders

import com.galnevik.android.modules.orders.presentation.business.MyOrderDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderDetailCollectContinuation(
    private val flow: Flow<BaseState>,
    private val viewModel: MyOrderDetailViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<OrderDetailState>) =
        flow.collect(OrderDetailErrorCollector(collector, viewModel))
}
