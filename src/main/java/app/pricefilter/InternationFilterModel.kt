/*
 * Holds a label, a single optional active value, and value-count items.
 */
package app.pricefilter

data class InternationFilterModel(
    val label: String,
    val activeValues: String?,
    val values: List<BasicValueCountFilterItem>
)
