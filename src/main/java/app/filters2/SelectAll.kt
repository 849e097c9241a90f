/*
 * A filter action that flips select-all on the Options filter with this key.
 */
package app.filters2

data class SelectAll(
    val filterValue: String
) : FilterAction()
