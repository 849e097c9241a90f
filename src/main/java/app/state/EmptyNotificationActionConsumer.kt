/*
 * No-op NotificationAction consumer that discards each action and returns Unit.
 */
package app.state

import notifications.NotificationAction

object EmptyNotificationActionConsumer : (NotificationAction) -> Unit {
    override fun invoke(notificationAction: NotificationAction) = Unit
}
