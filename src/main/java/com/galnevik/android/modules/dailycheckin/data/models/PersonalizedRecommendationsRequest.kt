/*
 * Describes a recommendation request with required category, identifier and location, plus
 * optional metadata and an optional SKU list that defaults to null.
 */
package com.galnevik.android.modules.dailycheckin.data.models

import androidx.annotation.Keep
import com.galnevik.android.model.catalog.DyMetadata

@Keep
data class PersonalizedRecommendationsRequest (
	val category: String,
	val identifier: String,
	val location: String,
	val metadata: DyMetadata?,
	val skuList: List<String>? = null
)
