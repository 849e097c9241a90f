/*
 * Holds one favorites collection, its products keyed by string, and optional paging data.
 */
package com.galnevik.android.modules.favorites.data.models

import androidx.annotation.Keep

@Keep
data class CollectionModel(
    val id: Int,
    val name: String,
    val description: String,
    val default: Boolean,
    val createdAt: String,
    val productsCount: Int?,
    val products: Map<String, ProductModel>,
    val pagination: FavoritesPaginationModel?
)
