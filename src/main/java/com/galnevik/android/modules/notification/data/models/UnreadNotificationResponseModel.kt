/*
 * Wraps an unread-notification count in items, which may be null.
 */
package com.galnevik.android.modules.notification.data.models

import io.realm.internal.Keep

@Keep
data class UnreadNotificationResponseModel(
    val items: Int?
)
