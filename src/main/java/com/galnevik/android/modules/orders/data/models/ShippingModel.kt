/*
 * Wraps a customer address model as the shipping data of an order.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep

@Keep
data class ShippingModel(
    val address: CustomerAddressModel
)
