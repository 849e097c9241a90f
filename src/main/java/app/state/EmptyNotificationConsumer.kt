/*
 * No-op Notification consumer that ignores every notification it receives.
 */
package app.state

import app.model.Notification

object EmptyNotificationConsumer : (Notification) -> Unit {
    override fun invoke(action: Notification) = Unit
}
