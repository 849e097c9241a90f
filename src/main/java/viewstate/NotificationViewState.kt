package viewstate

import app.model.Notification
import notifications.SortOption

/**
 * What the notification list draws.
 */
data class NotificationViewState(
    val isLoading: Boolean,
    val error: Throwable?,
    val notifications: List<Notification>,
    val page: Int,
    val sortOption: SortOption,
    val unreadCount: Int?
) {
    companion object {
        @JvmField
        val INITIAL = NotificationViewState(true, null, emptyList(), 0, SortOption.byDate, null)
    }
}
