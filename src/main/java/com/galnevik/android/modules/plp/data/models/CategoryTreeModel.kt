/*
 * Holds one category tree node: child categories keyed by string, a path list of categories, and a
 * count.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep

@Keep
data class CategoryTreeModel(
    val id: String?,
    val children: Map<String, CategoryModel>?,
    val count: Int?,
    val isCurrent: Boolean?,
    val name: String?,
    val path: List<CategoryModel>?,
    val slug: String?,
    val urlKey: String
)
