/*
 * Holds three optional recommendation IDs parsed by Gson; the JSON key "recId" fills
 * recommendationId, and the other fields use their own names.
 */
package com.galnevik.android.modules.dailycheckin.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PersonalizedRecommendationIds (
	@field:SerializedName("recId")
	val recommendationId: String? = null,
	val variationId: String? = null,
	val decisionId: String? = null
)
