/*
 * A FilterItem holding a selected PriceValue, a valueRanges PriceValue and a list of PriceRange
 * choices.
 */
package app.filter

import price.PriceValue

data class PriceFilter(
    val selectedValue: PriceValue,
    val valueRanges: PriceValue,
    val ranges: List<PriceRange>,
    val label: String = ""
) : FilterItem()
