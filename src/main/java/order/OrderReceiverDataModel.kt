package order

import receiver.OrderReceiverType

/**
 * Who receives the checkout order and the values entered for that receiver.
 */
data class OrderReceiverDataModel(
    val orderReceiverType: OrderReceiverType,
    val values: Map<String, Any?>,
)
