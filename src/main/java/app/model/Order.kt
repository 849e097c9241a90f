/*
 * NotificationData payload that carries only the identifier of an order.
 */
package app.model

import app.notification.NotificationData

data class Order(
        val orderId: String
) : NotificationData()
