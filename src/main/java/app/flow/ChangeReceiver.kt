/*
 * Event asking to switch to the given receiver type.
 */
package app.flow

import receiver.OrderReceiverType

data class ChangeReceiver(val orderReceiverType: OrderReceiverType) : ReceiverEvent()
