/*
 * Groups five Price values, a per-unit string and a discount percentage that nothing here derives
 * from the prices.
 */
package app.catalog2

data class PriceInfo(
    val original: Price,
    val actual: Price,
    val specialPrice: Price,
    val taxLessOfferPrice: Price,
    val taxLessPreviousPrice: Price,
    val pricePerUnit: String,
    val discountPercentage: Double,
)
