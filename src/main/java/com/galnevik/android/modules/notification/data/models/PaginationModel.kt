/*
 * Paging counters returned with NotificationResponseModel; all are non-null Ints.
 */
package com.galnevik.android.modules.notification.data.models

import io.realm.internal.Keep

@Keep
data class PaginationModel(
    val current: Int,
    val itemCount: Int,
    val size: Int,
    val total: Int
)
