package go

import com.galnevik.android.model.customer.OrderLineItem

/**
 * Updates one of the values that define the return request.
 *
 * @param model the order line item of the return request.
 * @param update the type of update to the return request.
 * @param payload the update payload value.
 */
data class UpdateReturnRequest(
    val model: OrderLineItem,
    val update: CartUpdateType,
    val payload: String,
) : ProcessingIntent()
