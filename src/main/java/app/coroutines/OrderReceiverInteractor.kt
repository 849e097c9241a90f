package app.coroutines

import app.coroutines.CoroutineUtils
import order.OrderReceiverDataModel
import orderreceiver.OrderReceiverLoader

class OrderReceiverInteractor(
    private val orderReceiverDataModel: OrderReceiverDataModel
) : OrderReceiverLoader {

    /**
     * Suspends until the data model yields its result, then returns the selected value first and
     * the full value map second.
     */
    override suspend fun loadOrderReceiver(): Pair<receiver.OrderReceiverType, Map<String, String>> {
        val orderReceiverListData = CoroutineUtils.awaitResult(orderReceiverDataModel)
        return Pair(orderReceiverListData.selectedValue, orderReceiverListData.values)
    }
}
