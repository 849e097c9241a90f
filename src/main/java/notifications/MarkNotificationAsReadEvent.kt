/*
 * Wraps one Notification as a NotificationEvent, compared by value.
 */
package notifications

import app.model.Notification

data class MarkNotificationAsReadEvent(val notification: Notification) : NotificationEvent()
