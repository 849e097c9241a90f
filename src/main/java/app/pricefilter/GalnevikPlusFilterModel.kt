/*
 * Holds a filter label, an optional list of active values, and value-count items.
 */
package app.pricefilter

data class GalnevikPlusFilterModel(
    val label: String,
    val activeValues: List<String>?,
    val values: List<BasicValueCountFilterItem>
)
