package orders

import com.galnevik.android.modules.orders.domain.entities.OrderDetail
import com.galnevik.android.modules.orders.presentation.business.MyOrderDetailViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores the incoming state and loads the order detail each time a BaseState arrives.
 */
class OrderDetailErrorCollector(
    private val collector: FlowCollector<OrderDetailState>,
    private val viewModel: MyOrderDetailViewModel
) : FlowCollector<BaseState> {
    override suspend fun emit(value: BaseState) {
        try {
            // Any failure from the use case other than cancellation becomes an Error state, with
            // an empty message when the error has none.
            val orderDetail: OrderDetail = viewModel.getOrderDetail.execute()
            collector.emit(OrderDetailLoaded(orderDetail))
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Throwable) {
            collector.emit(Error(messageError = error.localizedMessage.orEmpty()))
        }
    }
}
