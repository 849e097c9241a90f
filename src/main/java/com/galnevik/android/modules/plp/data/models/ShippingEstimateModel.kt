/*
 * Holds a shipping estimate's message and delivery-day range, both possibly null.
 */
package com.galnevik.android.modules.plp.data.models

import io.realm.internal.Keep

@Keep
data class ShippingEstimateModel(
    val message: String?,
    val deliveryDaysRange: Int?
)
