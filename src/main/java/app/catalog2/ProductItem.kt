/*
 * Holds one product's identifiers, availability flags and nested price, review, seller, shipping
 * and tag details as read-only properties.
 */
package app.catalog2

import app.common.TagList

/**
 * As a data class, equality and hashing compare every constructor field, including the nested
 * values.
 */
data class ProductItem(
    val id: String,
    val name: String,
    val brandName: String,
    val image: Image,
    val slug: String,
    val sku: String,
    val skuSimple: String,
    val isFavorite: Boolean,
    val hasStock: Boolean,
    val hasFastShipping: Boolean,
    val maxNoFeeInstallments: Int,
    val priceInfo: PriceInfo,
    val review: ReviewInfo,
    val seller: SellerInfo,
    val sponsored: Sponsored,
    val lightHouseImage: Image,
    val shippingEstimate: SearchEvent,
    val tags: TagList,
    val isRecommendedGalnevik: Boolean
)
