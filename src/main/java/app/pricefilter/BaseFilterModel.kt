/*
 * Holds a filter's label, optional active values, and counts keyed by string.
 */
package app.pricefilter

data class BaseFilterModel(
    val label: String,
    val activeValues: List<String>?,
    val values: Map<String, BasicValueCountFilterItem>
)
