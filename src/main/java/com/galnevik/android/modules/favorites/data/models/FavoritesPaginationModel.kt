/*
 * Paging counters for favorites, each defaulting to zero if not given.
 */
package com.galnevik.android.modules.favorites.data.models

import androidx.annotation.Keep

@Keep
data class FavoritesPaginationModel(
    val current: Int = 0,
    val size: Int = 0,
    val total: Int = 0,
    val itemCount: Int = 0
)
