package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import we.b_2

/**
 * Fields named in b_2 take that key instead of their own name; streetName reads "line1" and
 * interiorNumber reads "line2".
 */
@Keep
data class CustomerAddressOrderDetailModel(
    val firstName: String,
    val lastName: String,
    @b_2("line1")
    val streetName: String?,
    @b_2("line2")
    val interiorNumber: String?,
    val streetNumber: String,
    val neighborhood: String,
    val municipality: String,
    val postcode: String,
    val phone: String?,
    val pickupStore: PickupStoreOrderDetailModel?
)
