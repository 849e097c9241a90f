/*
 * One filter choice, unselected and with zero quantity unless other values are passed.
 */
package app.filter

data class FilterOption(
    val value: String,
    val isSelected: Boolean = false,
    val label: String = "",
    val quantity: Int = 0,
)
