package app.coroutines

import kotlinx.coroutines.flow.MutableStateFlow
import order.OrderReceiverDataModel
import orderreceiver.OrderReceiverLoader
import receiver.OrderReceiverType

class OrderReceiverInteractor(
    val orderReceiverDataModel: MutableStateFlow<OrderReceiverDataModel>
) : OrderReceiverLoader {

    /**
     * Reads the current receiver state: the receiver type first and the full value map second.
     */
    override suspend fun loadOrderReceiver(): Pair<OrderReceiverType, Map<String, String>> {
        val orderReceiverListData = orderReceiverDataModel.value
        return Pair(orderReceiverListData.selectedValue, orderReceiverListData.values)
    }
}
