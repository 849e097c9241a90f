package app.pricefilter

import com.google.gson.p_2

/**
 * Pairs the label and active values with a single PriceRange of values.
 */
data class RangeFilterModel(
    val label: String,
    val activeValues: p_2,
    val values: PriceRange,
)
