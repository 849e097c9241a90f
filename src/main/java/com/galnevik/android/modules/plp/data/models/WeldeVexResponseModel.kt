/*
 * Wraps the html banner payload, which stays null when that key is absent.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep

@Keep
data class WeldeVexResponseModel(
    val html: WeldeVexHtml?
)
