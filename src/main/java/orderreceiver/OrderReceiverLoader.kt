package orderreceiver

import receiver.OrderReceiverType

/**
 * Reads the current order receiver: its type and the values entered for it.
 */
interface OrderReceiverLoader {
    suspend fun loadOrderReceiver(): Pair<OrderReceiverType, Map<String, Any?>>
}
