/*
 * A filter action that toggles one option, by value, in the Options filter with this key.
 */
package app.filters2

data class SelectFilterOption(
    val filterValue: String,
    val optionValue: String
): FilterAction()
