/*
 * Orders items by the key that selector returns: mode 0 compares keys as Comparable values with
 * nulls first, and any other mode compares their toString text.
 */
package app.filters2

class FilterComparator<T>(
    private val mode: Int,
    private val selector: (T) -> Any?
) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return if (mode == 0) compareValues(selector(first) as Comparable<*>?, selector(second) as Comparable<*>?)
        else compareValues(selector(first).toString(), selector(second).toString())
    }
}
