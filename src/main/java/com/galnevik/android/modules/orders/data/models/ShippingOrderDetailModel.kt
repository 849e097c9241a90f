/*
 * Wraps the order-detail variant of a customer address as shipping data.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep

@Keep
data class ShippingOrderDetailModel(
    val address: CustomerAddressOrderDetailModel
)
