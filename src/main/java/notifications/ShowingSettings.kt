/*
 * Wraps a NotificationStatus as a TabAction, compared by value.
 */
package notifications

import app.model.NotificationStatus

data class ShowingSettings(val notificationStatus: NotificationStatus) : TabAction()
