/*
 * Holds a filter's label, one optional active value, and value counts.
 */
package app.pricefilter

data class BaseFilterListModel(
    val label: String,
    val activeValues: String?,
    val values: List<BasicValueCountFilterItem>
)
