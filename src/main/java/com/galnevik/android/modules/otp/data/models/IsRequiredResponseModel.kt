/*
 * Holds the is_required and is_confirmed flags of a JSON response, mapped through the renamed
 * SerializedName annotation.
 */
package com.galnevik.android.modules.otp.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class IsRequiredResponseModel(
    @JsonKey("is_required")
    val isRequired: Boolean,
    @JsonKey("is_confirmed")
    val isConfirmed: Boolean
)
