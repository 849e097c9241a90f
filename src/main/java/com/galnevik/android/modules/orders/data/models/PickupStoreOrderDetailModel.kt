/*
 * Carries a pickup store's id, name, description and postcode for an order's detail.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep

@Keep
data class PickupStoreOrderDetailModel(
    val id: Int,
    val name: String,
    val description: String,
    val postcode: String
)
