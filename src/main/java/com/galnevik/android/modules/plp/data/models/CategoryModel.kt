/*
 * Recursive category node: children maps keys to nested CategoryModel values and path lists
 * further CategoryModel entries, so trees can nest to any depth.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep

@Keep
data class CategoryModel(
	val id: String?,
	val name: String?,
	val children: Map<String, CategoryModel>?,
	val count: Int?,
	val isCurrent: Boolean?,
	val path: List<CategoryModel>?,
	val slug: String?,
	val urlKey: String?,
)
