/*
 * Returns the shared empty set when no elements are passed, otherwise elements.toSet().
 */
package collections.util

public fun <T> setOf(vararg elements: T): Set<T> {
    return if (elements.size > 0) elements.toSet<T>() else emptySet()
}
