/*
 * Acts as a one-argument function whose behaviour depends on kind. Kinds 0–3 and 5–7 take a
 * PlacementScope and place the held items, kind 4 passes its argument to each item as a function,
 * and all other kinds take an index and map the item there. LayoutMeasurePolicy uses kind 0 for
 * placeables and kind 2 for placeable–offset pairs.
 */
package app.layout

import app.catalog2.ProductItem
import app.catalog2.SearchResult
import app.home.sections.SectionType
import functions.ArityLambda
import layout.Placeable
import layout.PlacementScope
import mapping.SearchResultMapper
import unit.IntOffset

// One class serving several lambdas; kind selects the behaviour.
class PlacementLambda(
    val kind: Int,
    val items: List<Any?>?
) : ArityLambda(1), (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0, 1, 2, 3, 5, 6, 7 -> {
                placeItems(p1 as PlacementScope)
            }

            4 -> {
                items!!.forEach { (it as Function1<Any?, Any?>).invoke(p1) }
            }

            8 -> mapItem((p1 as Number).toInt())
            9 -> mapItem((p1 as Number).toInt())
            10 -> mapItem((p1 as Number).toInt())
            else -> mapItem((p1 as Number).toInt())
        }
    }

    fun placeItems(scope: PlacementScope) {
        when (kind) {
            0, 3 -> {
                // Every item goes to (0,0), so the items overlap at the origin.
                items!!.forEach { item -> PlacementScope.place(item as Placeable, 0, 0, 0f) }
            }

            1 -> {
                // placeRelative mirrors the x position in right-to-left layouts; x 0 means the
                // start edge.
                items!!.forEach { item -> PlacementScope.placeRelative(scope, item as Placeable, 0, 0) }
            }

            2 -> {
                // A null list places nothing; each entry must be a Pair of a Placeable and an
                // IntOffset.
                items?.forEach { item ->
                    val (placeable, position) = item as Pair<*, *>
                    PlacementScope.placeAtOffset(
                        placeable as Placeable,
                        (position as IntOffset).packedValue,
                        0f
                    )
                }
            }

            5 -> {
                items!!.forEach { item -> PlacementScope.placeRelativeWithLayer(scope, item as Placeable, 0, 0) }
            }

            6 -> {
                items!!.forEach { item -> PlacementScope.placeRelative(scope, item as Placeable, 0, 0) }
            }

            else -> {
                for (index in 0..items!!.lastIndex) {
                    PlacementScope.placeRelative(scope, items[index] as Placeable, 0, 0)
                }
            }
        }
    }

    /**
     * The casts check item types and throw ClassCastException on a mismatch, and an out-of-range
     * index throws too. Kinds 9 and 10 return SectionType.Product, and kinds other than 8 return
     * null.
     */
    fun mapItem(index: Int): Any? = when (kind) {
        10 -> {
            items!![index] as List<ProductItem>
            SectionType.Product
        }

        9 -> {
            items!![index] as ProductItem
            SectionType.Product
        }

        8 -> {
            SearchResultMapper.map(items!![index] as SearchResult)
        }

        else -> {
            items!![index]
            null
        }
    }
}
