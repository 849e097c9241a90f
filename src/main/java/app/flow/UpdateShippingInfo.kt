/*
 * Event carrying optional shipping info together with the form's field values and receiver type.
 */
package app.flow

import receiver.OrderReceiverType
import app.checkout3.ShippingInfo

data class UpdateShippingInfo(
    val shippingInfo: ShippingInfo?,
    val fieldValues: Map<String, Any?>,
    val orderReceiverType: OrderReceiverType
) : ReceiverEvent()
