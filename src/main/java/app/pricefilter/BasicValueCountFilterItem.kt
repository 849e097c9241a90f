/*
 * Pairs a filter value with its count; both fields can be reassigned.
 */
package app.pricefilter

data class BasicValueCountFilterItem(
    var value: String,
    var count: Int
)
