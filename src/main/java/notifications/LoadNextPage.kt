/*
 * Carries a page number and that page's notifications as a NotificationEvent.
 */
package notifications

import app.model.Notification

data class LoadNextPage2(val page: Int, val notifications: List<Notification>) : NotificationEvent()
