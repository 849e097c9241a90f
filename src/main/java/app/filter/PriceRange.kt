/*
 * One price range choice, with its label, quantity, selection flag and PriceValue.
 */
package app.filter

import price.PriceValue

data class PriceRange(
    val value: String,
    val label: String,
    val quantity: Int,
    val isSelected: Boolean,
    val range: PriceValue
)
