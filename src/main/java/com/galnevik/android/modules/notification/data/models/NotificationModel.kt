/*
 * One notification record; every field is nullable, and isRead is an Int rather than a Boolean.
 */
package com.galnevik.android.modules.notification.data.models

import io.realm.internal.Keep

@Keep
data class NotificationModel(
    val body: String?,
    val channel: String?,
    val createdAt: String?,
    val id: Int?,
    val isRead: Int?,
    val message: String?,
    val orderNumber: String?,
    val title: String?,
    val type: String?
)
