package com.galnevik.android.modules.notification.presentation.business.viewmodels

import app.model.Notification

/**
 * Outcome of loading a page of notifications.
 */
sealed class NotificationResult {
    object Loading : NotificationResult()

    data class Failure(val error: Throwable) : NotificationResult()

    data class Success(val notifications: List<Notification>, val page: Int) : NotificationResult()
}
