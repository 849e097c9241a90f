package order

import receiver.OrderReceiverType

/**
 * Who receives the order (the customer or another person) and that receiver's form values; EMPTY
 * is the customer with no values.
 */
data class OrderReceiverDataModel(
    val selectedValue: OrderReceiverType,
    val values: Map<String, String>
) {
    companion object {
        @JvmField
        val EMPTY = OrderReceiverDataModel(OrderReceiverType.ME, emptyMap())
    }
}
