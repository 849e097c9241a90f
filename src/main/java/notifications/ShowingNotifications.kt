/*
 * Holds a page, its notifications, and loading and more-pages flags as a SortSelection.
 */
package notifications

import app.model.Notification

data class ShowingNotifications(
    val page: Int,
    val notifications: List<Notification>,
    val isLoadingNewPage: Boolean,
    val hasMorePages: Boolean
) : SortSelection()
