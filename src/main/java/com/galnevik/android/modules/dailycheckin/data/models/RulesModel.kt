/*
 * Holds a check-in rule with a required event count and a day count. Gson reads these from the
 * snake_case keys.
 */
package com.galnevik.android.modules.dailycheckin.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RulesModel(
    @field:SerializedName("events_required") val eventsRequired: Int?,
    @field:SerializedName("number_of_days") val numberOfDays: Int?
)
