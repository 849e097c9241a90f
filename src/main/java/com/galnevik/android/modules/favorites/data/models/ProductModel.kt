/*
 * Holds one favorites product as an immutable data class, whose equals, hashCode and copy cover
 * every property. Only simpleSku, name and price must be passed, and each of them may still be
 * null. Every other property defaults to null, so a caller can build one from partial data.
 */
package com.galnevik.android.modules.favorites.data.models

import androidx.annotation.Keep
import com.galnevik.android.model.entities.BrandModel

@Keep
data class ProductModel(
    val simpleSku: String?,
    val name: String?,
    val price: Number?,
    val image: String? = null,
    val active: Boolean? = null,
    val addedOn: String? = null,
    val brand: BrandModel? = null,
    val configSku: String? = null,
    val daysToDeliver: Int? = null,
    val description: String? = null,
    val fulfillmentType: String? = null,
    val hasFreeShipping: Boolean? = null,
    val hasOptions: Boolean? = null,
    val id: Int? = null,
    val imported: Boolean? = null,
    val installmentPrice: Number? = null,
    val installments: Int? = null,
    val galnevikPlusLevel: Int? = null,
    val marketplaceParentSku: Any? = null,
    val originalPrice: Number? = null,
    val percentageOff: Double? = null,
    val rating: Int? = null,
    val slug: String? = null,
    val stock: Int? = null,
    val url: String? = null,
    val wishListPrice: Number? = null,
    val attributes: Map<String, Any>? = null
)
