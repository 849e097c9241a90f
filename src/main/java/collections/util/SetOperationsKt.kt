@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collections.util

/**
 * Always builds a new set in the original order, even when element is absent; at most one match is
 * dropped.
 */
public operator fun <T> Set<T>.minus(element: T): LinkedHashSet<T> {
    val set1 = LinkedHashSet<T>(mapCapacity(this.size))
    var removed = false
    for (element1 in this) {
        val add = if (!removed && element1 == element) {
            removed = true
            false
        } else {
            true
        }
        if (add)
            set1.add(element1)
    }
    return set1
}

public operator fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
    // When elements has no known size, capacity is guessed as twice this set's size, e.g. 10 gives
    // room for 20.
    val result = LinkedHashSet<T>(mapCapacity(if (elements is Collection) this.size + elements.size else this.size * 2))
    result.addAll(this)
    // Added after this set's elements, so existing elements keep their positions and duplicates
    // are ignored.
    result.addAll(elements)
    return result
}

/**
 * Creates a new set with the [element] added to the original set [this].
 *
 * The returned set preserves the element iteration order of the original set.
 */
public fun <T> Set<T>.plusElement(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(this.size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
