/*
 * Event carrying the receiver type and raw form values to save.
 */
package app.flow

import receiver.OrderReceiverType

data class SaveData(val orderReceiverType: OrderReceiverType, val values: Map<String, Any?>) : ReceiverEvent()
