/*
 * Carries a product's config SKU, name and price, none nullable.
 */
package com.galnevik.android.modules.favorites.data.models

import androidx.annotation.Keep

@Keep
data class WishListProductRequestModel(
    val configSku: String,
    val name: String,
    val price: Double
)
