/*
 * Holds an ad's identifier and list position, both nullable and kept by @Keep.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep

@Keep
data class AdvertiseInformation(
	val adId: String?,
	val adPosition: Int?,
)
