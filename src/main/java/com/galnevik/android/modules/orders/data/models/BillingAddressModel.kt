package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Keep keeps the field names for JSON mapping. line1 and line2 are the wire names.
 */
@Keep
data class BillingAddressModel(
    val firstName: String,
    val lastName: String,
    @JsonKey("line1")
    val streetName: String?,
    @JsonKey("line2")
    val interiorNumber: String?,
    val streetNumber: String,
    val neighborhood: String,
    val municipality: String,
    val phone: String?
)
