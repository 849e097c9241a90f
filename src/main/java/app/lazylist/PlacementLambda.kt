/*
 * Produces a layout result for a content size. placeItem adds startX and startY to the width and
 * height, constrains each against offset, and passes them to the measure scope's x along with an
 * empty map and the placement callback.
 */
package app.lazylist

import callbacks.TriFunction

import constraints.ConstraintHelpers

import lambdas.ArityLambda

import maputils.Maps

import measure.LayoutResult

@Suppress("UNCHECKED_CAST")
class PlacementLambda(
    val measureScope: androidx.compose.foundation.lazy.layout.w_2,
    val offset: Long,
    val startX: Int,
    val startY: Int,
    val caseIndex: Int,
) : ArityLambda(3), TriFunction {
    /**
     * Width and height arrive boxed and are cast to Number, and the third argument must be a
     * Function1 callback.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return placeItem(
            (p1 as Number).toInt(),
            (p2 as Number).toInt(),
            p3 as Function1<Any?, Unit>,
        )
    }

    fun placeItem(
        itemWidth: Int,
        itemHeight: Int,
        placement: Function1<Any?, Unit>,
    ): LayoutResult {
        when (caseIndex) {
            0 -> {
                // For example, itemWidth 100 with startX 16 asks for 116, and constrainWidth then
                // limits that value by offset.
                val width = itemWidth + startX
                val height = itemHeight + startY
                return measureScope.x(
                    ConstraintHelpers.constrainWidth(width, offset),
                    ConstraintHelpers.constrainHeight(height, offset),
                    Maps.emptyMap(),
                    placement,
                )
            }

            else -> {
                return measureScope.x(
                    ConstraintHelpers.constrainWidth(itemWidth + startX, offset),
                    ConstraintHelpers.constrainHeight(itemHeight + startY, offset),
                    Maps.emptyMap(),
                    placement,
                )
            }
        }
    }
}
