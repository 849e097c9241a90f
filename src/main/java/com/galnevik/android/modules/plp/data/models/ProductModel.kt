/*
 * Holds one product as Gson reads it from JSON, with every field nullable so that absent keys
 * become null. Several properties accept two key names, so payloads using price or actualPrice,
 * href or path, and name or title fill the same field. Gson writes the first name back when
 * serializing. BrandDeserializer builds the brand instead of default reflection.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.galnevik.android.modules.plp.data.serializers.BrandDeserializer

/**
 * Keep stops shrinking tools from renaming fields that Gson matches to keys by name. The field:
 * target puts each annotation on the backing field, where Gson reads it.
 */
@Keep
data class ProductModel(
    @field:SerializedName(alternate = ["price"], value = "actualPrice") val actualPrice: Double?,
    val averagePoint: Float?,
    @field:JsonAdapter(BrandDeserializer::class) val brand: Brand?,
    val campaignSlug: String?,
    val conditionType: String?,
    val consumableUnitPriceMessage: String?,
    @field:SerializedName(alternate = ["hasFreeShipping"], value = "freeShipping") val hasFreeShipping: Boolean?,
    val hasFastShipping: Boolean?,
    val image: String?,
    val imported: Boolean?,
    @field:SerializedName(alternate = ["inWishLists"], value = "inWishList") val inWishLists: Boolean?,
    val isAlcohol: Boolean?,
    val isOutOfStock: Boolean?,
    val lighthouse: Boolean?,
    val lighthouseImageUrl: String?,
    val galnevikPlusLevel: Int?,
    @field:SerializedName(alternate = ["href"], value = "path") val path: String?,
    @field:SerializedName(alternate = ["name"], value = "title") val name: String?,
    val percentageOff: Double?,
    @field:SerializedName(alternate = ["originalPrice"], value = "previousPrice") val previousPrice: Double?,
    val promotionalPrices: List<PromotionalPrice>?,
    val reviewsQuantity: Int?,
    val seller: SellerModel?,
    val sku: String?,
    val stock: Int?,
    val skuSimple: String?,
    val taxlessEvent: Boolean?,
    val taxlessEventOriginalPrice: Double?,
    val taxlessEventPreviousPrice: Double?,
    val advertisementInformation: AdvertiseInformation?,
    val maxInstallmentsNoFee: Int?,
    val isRecommendedGalnevik: Boolean?
)
