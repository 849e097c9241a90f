package app.state

import messages.Notification

/**
 * Consumer that ignores every notification, used where no handler is wanted.
 */
object EmptyNotificationConsumer : (Notification) -> Unit {
    override fun invoke(action: Notification) = Unit
}
