/*
 * Describes one related product for display: its identity, stock and discount flags, three prices,
 * a rating, a price message and its personalization identifiers.
 */
package app.checkin.model

data class RelatedProduct(
    val sku: String,
    val name: String,
    val slug: String,
    val brand: String,
    val image: String,
    val hasStock: Boolean,
    val hasDiscount: Boolean,
    val price: Double,
    val cmrPrice: Double,
    val originalPrice: Double,
    val percentageOff: Number,
    val averageStars: Number,
    val consumablePriceMessage: String,
    val personalization: Personalization
)
