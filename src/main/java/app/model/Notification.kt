/*
 * Immutable notification record: text, typed payload, timestamp, read flag and an image URL that
 * may be null.
 */
package app.model

import app.notification.NotificationData
import kotlinx.datetime.LocalDateTime as DateTime

data class Notification(
        val id: Int,
        val title: String,
        val description: String,
        val data: NotificationData,
        val date: DateTime,
        val isRead: Boolean,
        val imageUrl: String?
)
