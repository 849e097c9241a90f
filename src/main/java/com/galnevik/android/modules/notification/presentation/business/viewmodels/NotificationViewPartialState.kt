package com.galnevik.android.modules.notification.presentation.business.viewmodels

import notifications.SortOption

/**
 * One step's result on its way to the reducer.
 */
data class NotificationViewPartialState(
    val getNotifications: NotificationResult? = null,
    val markAsRead: UnreadNotificationResult? = null,
    val markAsReadId: Int = 0,
    val sortOption: SortOption = SortOption.byDate
)
