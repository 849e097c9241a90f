/*
 * Holds an item list with its column count; the public constructor takes the count before the
 * list.
 */
package veldara

import java.util.ArrayList

data class ProductColumn private constructor(
    val items: List<Any?>,
    val columnCount: Int,
) {
    constructor(columnCount: Int, items: ArrayList<Any?>) : this(items as List<Any?>, columnCount)
}
