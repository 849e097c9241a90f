package com.galnevik.android.modules.notification.presentation.business.viewmodels

import notifications.SortOption

/**
 * One request of the notification list: a page to load in the chosen order, or (markRead > 0)
 * the id of a notification to mark as read.
 */
data class NotificationViewActions(
    val page: Int = 1,
    val isOrderByDateEnabled: Boolean = true,
    val isOrderByStatusEnabled: Boolean = false,
    val markRead: Int = 0,
    val sortOption: SortOption = SortOption.byDate
)
