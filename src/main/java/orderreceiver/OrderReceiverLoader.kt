package orderreceiver

import receiver.OrderReceiverType

/**
 * Loads the order's receiver: its type first, its form values second.
 */
interface OrderReceiverLoader {
    suspend fun loadOrderReceiver(): Pair<OrderReceiverType, Map<String, String>>
}
