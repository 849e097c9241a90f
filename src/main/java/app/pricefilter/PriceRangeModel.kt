/*
 * A price filter with a label, an optional active selection and counted value items.
 */
package app.pricefilter

data class PriceRangeModel(
    val label: String,
    val activeValues: String?,
    val values: List<BasicValueCountFilterItem>,
)
