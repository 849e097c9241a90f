/*
 * Customer address holding only an optional pickup store, null by default.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep

@Keep
data class CustomerAddressModel(
    val pickupStore: PickupStoreModel? = null
)
