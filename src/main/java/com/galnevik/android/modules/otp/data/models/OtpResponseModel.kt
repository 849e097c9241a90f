/*
 * Carries the customer's phone and email from a response, kept intact under code shrinking.
 */
package com.galnevik.android.modules.otp.data.models

import androidx.annotation.Keep

@Keep
data class OtpResponseModel(
    val customerPhone: String,
    val customerEmail: String,
)
