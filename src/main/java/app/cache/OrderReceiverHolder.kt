/*
 * Wraps a shared order-receiver state flow; @JvmField exposes model to Java as a plain field with
 * no getter.
 */
package app.cache

import kotlinx.coroutines.flow.MutableStateFlow
import order.OrderReceiverDataModel

class OrderReceiverHolder(orderReceiverDataModel: MutableStateFlow<OrderReceiverDataModel>) {
    @JvmField
    val model: MutableStateFlow<OrderReceiverDataModel> = orderReceiverDataModel
}
