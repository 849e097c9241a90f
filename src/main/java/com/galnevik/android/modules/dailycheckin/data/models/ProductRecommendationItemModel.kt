/*
 * Describes one recommended product as read from JSON by Gson, with every property nullable and
 * defaulting to null, so a key missing from the payload leaves its property null. Nested
 * promotional prices and personalization ids are read into their own model types.
 */
package com.galnevik.android.modules.dailycheckin.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can call so absent keys keep their null defaults. The alternate names let "name",
 * "hasFreeShipping" or "inWishLists" fill the same properties.
 */
@Keep
data class ProductRecommendationItemModel(
    @field:SerializedName("imported") val imported: Boolean? = null,
    @field:SerializedName(
        "freeShipping",
        alternate = ["hasFreeShipping"]
    ) val freeShipping: Boolean? = null,
    @field:SerializedName(
        "title",
        alternate = ["name"]
    ) val title: String? = null,
    val brand: String? = null,
    val originalPrice: Double? = null,
    val percentageOff: Double? = null,
    val price: Double? = null,
    val image: String? = null,
    val color: String? = null,
    val sku: String? = null,
    val type: String? = null,
    val href: String? = null,
    val slugs: Map<String, String>? = null,
    val ids: Map<String, String>? = null,
    val galnevikPlusLevel: Int? = null,
    val stock: Number? = null,
    val query: String? = null,
    @field:SerializedName(
        "inWishList",
        alternate = ["inWishLists"]
    ) val inWishList: Boolean? = null,
    val wishListIds: List<Int>? = null,
    val displayType: String? = null,
    val cellPosition: Int? = null,
    val promotionalPrices: List<PromotionalPricesModel>? = null,
    val consumableUnitPriceMessage: String? = null,
    val averagePoint: Float? = null,
    val slug: String? = null,
    val personalization: PersonalizedRecommendationIds? = null,
)
