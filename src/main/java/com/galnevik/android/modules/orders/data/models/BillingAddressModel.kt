/*
 * Billing address read through Gson. The JSON keys line1 and line2 map onto streetName and
 * interiorNumber, and the other fields use their own names.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BillingAddressModel(
    val firstName: String,
    val lastName: String,
    @SerializedName("line1")
    val streetName: String?,
    @SerializedName("line2")
    val interiorNumber: String?,
    val streetNumber: String,
    val neighborhood: String,
    val municipality: String,
    val phone: String?
)
