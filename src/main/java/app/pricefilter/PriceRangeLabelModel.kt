/*
 * A serializable price-range option that pairs a value and label with its bounds.
 */
package app.pricefilter

import kotlinx.serialization.Serializable

@Serializable
data class PriceRangeLabelModel(
    val value: String,
    val label: String,
    val range: MinMaxModel,
)
