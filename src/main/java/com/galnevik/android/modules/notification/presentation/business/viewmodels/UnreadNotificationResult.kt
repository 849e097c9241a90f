package com.galnevik.android.modules.notification.presentation.business.viewmodels

/**
 * Outcome of marking a notification as read, with the unread count after it.
 */
sealed class UnreadNotificationResult {
    data class Failure(val error: Throwable) : UnreadNotificationResult()

    data class Success(val id: Int, val unreadCount: Int) : UnreadNotificationResult()
}
