/*
 * Holds one named promotional price amount; both values may be null.
 */
package com.galnevik.android.modules.dailycheckin.data.models

import androidx.annotation.Keep

@Keep
data class PromotionalPricesModel(
    val name: String?,
    val amount: Double?
)
