package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Fields named in SerializedName take that key instead of their own name; streetName reads "line1" and
 * interiorNumber reads "line2".
 */
@Keep
data class CustomerAddressOrderDetailModel(
    val firstName: String,
    val lastName: String,
    @SerializedName("line1")
    val streetName: String?,
    @SerializedName("line2")
    val interiorNumber: String?,
    val streetNumber: String,
    val neighborhood: String,
    val municipality: String,
    val postcode: String,
    val phone: String?,
    val pickupStore: PickupStoreOrderDetailModel?
)
