/*
 * Sets the holder's model state flow to OrderReceiverDataModel.EMPTY.
 */
package app.cache

import order.OrderReceiverDataModel

suspend fun orderReceiverResetJob(holder: OrderReceiverHolder) {
    holder.model.emit(OrderReceiverDataModel.EMPTY)
}
