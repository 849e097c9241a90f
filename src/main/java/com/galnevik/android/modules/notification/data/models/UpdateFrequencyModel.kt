/*
 * Request body for the subscription-update call, carrying one integer frequency.
 */
package com.galnevik.android.modules.notification.data.models

import androidx.annotation.Keep

@Keep
data class UpdateFrequencyModel(
    val frequency: Int
)
