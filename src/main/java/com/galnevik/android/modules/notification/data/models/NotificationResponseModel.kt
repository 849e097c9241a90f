/*
 * One page of notifications with its pagination data; either part may be null.
 */
package com.galnevik.android.modules.notification.data.models

import io.realm.internal.Keep

@Keep
data class NotificationResponseModel(
    val pagination: PaginationModel?,
    val result: List<NotificationModel>?
)
