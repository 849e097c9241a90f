/*
 * Holds one pickup store's identity and address fields, filled from JSON by Gson.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PickupStoreModel(
    val id: Int,
    val name: String?,
    val description: String,
    val postcode: String,
    val geoHash: String,
    val region: String,
    val municipality: String,
    val city: String,
    val subLocality: String,
    val neighborhood: String?,
    @SerializedName("line1") val streetName: String?,
    @SerializedName("line2") val interiorNumber: String?,
    val apartment: String,
    val referencePoint: String,
    val fullFormat: String?
)
