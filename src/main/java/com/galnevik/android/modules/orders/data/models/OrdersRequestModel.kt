/*
 * Carries the orders page to request, which is 1 unless the constructor sets another.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep

@Keep
data class OrdersRequestModel(
    private val page: Int = 1
)
