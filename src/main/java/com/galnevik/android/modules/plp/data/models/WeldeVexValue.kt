/*
 * Wraps one string read from the "value" key; it may be null.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep

@Keep
data class WeldeVexValue(
    val value: String?
)
