/*
 * Wraps one Notification as a NotificationAction, compared by value.
 */
package notifications

import app.model.Notification

data class MarkNotificationAsRead(val notification: Notification) : NotificationAction()
