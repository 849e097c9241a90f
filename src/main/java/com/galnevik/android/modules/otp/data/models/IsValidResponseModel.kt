/*
 * Wraps the single validated flag read from a response, kept intact under code shrinking.
 */
package com.galnevik.android.modules.otp.data.models

import androidx.annotation.Keep

@Keep
data class IsValidResponseModel(
    val validated: Boolean
)
