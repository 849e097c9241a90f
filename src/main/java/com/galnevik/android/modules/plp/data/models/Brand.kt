/*
 * Holds a brand's id, name and slug, each nullable and kept by @Keep.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep

@Keep
data class Brand(
	val id: String?,
	val name: String?,
	val slug: String?,
)
