/*
 * Builds comparators. compareBy chains selector functions, and compareValues compares two nullable
 * values with nulls first. naturalOrder returns the shared NaturalOrderComparator cast to the
 * requested type.
 */
package app.comparison

public fun <T> compareBy(vararg selectors: (T) -> kotlin.Comparable<*>?): kotlin.Comparator<T> {
    // An empty selector list fails this require with IllegalArgumentException.
    require(selectors.size > 0)
    return Comparator { a, b ->
        for (selector in selectors) {
            // Selectors are tried in order and the first nonzero result wins; with (age, name),
            // names are compared only when the ages tie.
            val diff = compareValues(selector(a), selector(b))
            if (diff != 0) return@Comparator diff
        }
        0
    }
}

public fun <T : kotlin.Comparable<*>> compareValues(a: T?, b: T?): kotlin.Int {
    if (a === b) return 0
    // Null sorts before any non-null value; two nulls already returned 0 from the identity check.
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as kotlin.Comparable<kotlin.Any>).compareTo(b)
}

public fun <T : kotlin.Comparable<T>> naturalOrder(): kotlin.Comparator<T> {
    @Suppress("UNCHECKED_CAST")
    return NaturalOrderComparator as kotlin.Comparator<T>
}
