/*
 * Page number and page size requested when fetching a page of notifications.
 */
package com.galnevik.android.modules.notification.data.models

import io.realm.internal.Keep

@Keep
data class NotificationRequest(
    val page: Int,
    val pageSize: Int
)
