@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collections.util

import java.util.Collections
import kotlin.collections.builders.ListBuilder

/**
 * Finishes the given list builder and returns it.
 */
internal fun <E> buildList(builder: List<E>): ListBuilder<E> {
    // Only a ListBuilder is accepted; any other List throws ClassCastException.
    val b = builder as ListBuilder<E>
    // Throws unless the builder is a root that is still mutable; then it is made read-only.
    b.build()
    // Returns the same builder instance, not a copy.
    return b
}

/**
 * Returns an immutable list containing only the specified object [element].
 * The returned list is serializable.
 */
public fun <T> singletonOf(element: T): List<T> = Collections.singletonList(element)
