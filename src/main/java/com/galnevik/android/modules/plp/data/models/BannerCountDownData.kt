/*
 * Carries a banner countdown's date and time parts plus three texts with their colors. Every field
 * is a nullable string defaulting to null, so any may be omitted.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep

@Keep
data class BannerCountDownData(
    val day: String? = null,
    val month: String? = null,
    val year: String? = null,
    val time: String? = null,
    val textOneColor: String? = null,
    val textTwoColor: String? = null,
    val textThreeColor: String? = null,
    val textOne: String? = null,
    val textTwo: String? = null,
    val textThree: String? = null,
)
