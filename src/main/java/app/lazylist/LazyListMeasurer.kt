/*
 * Measures list items one index at a time. childConstraints is computed once from the incoming
 * constraints and reused for every item. measureItem takes the key from a and the value from d of
 * the item provider, gets placeables from the measure scope, and wraps them with the layout
 * settings in a LazyListMeasuredItem.
 */
package app.lazylist

import constraints.ConstraintHelpers

import geometry.Bounds

import ui.HorizontalAlignment
import ui.VerticalAlignment

class LazyListMeasurer(
    constraints: Long,
    val reverseLayout: Boolean,
    val itemProvider: LazyListItemProvider,
    val measureScope: androidx.compose.foundation.lazy.layout.w_2,
    val itemCount: Int,
    val spacing: Int,
    val verticalArrangement: HorizontalAlignment,
    val arrangement: VerticalAlignment,
    val isVertical: Boolean,
    val beforeContentPadding: Int,
    val afterContentPadding: Int,
    val pinnedSize: Long,
) {
    val layoutScope: androidx.compose.foundation.lazy.layout.w_2 = measureScope
    val childConstraints: Long

    init {
        // With reverseLayout the width is capped by the constraints and the height is
        // Int.MAX_VALUE. Without it, the height is capped and the width is Int.MAX_VALUE.
        val maxWidth = if (reverseLayout) Bounds.maxWidth(constraints) else Int.MAX_VALUE
        val maxHeight = if (!reverseLayout) Bounds.maxHeight(constraints) else Int.MAX_VALUE
        this.childConstraints = ConstraintHelpers.create(
            maxWidth,
            maxHeight,
            5,
        )
    }

    fun measureItem(index: Int): LazyListMeasuredItem {
        val key = itemProvider.a(index)
        val type = itemProvider.d(index)
        val placeables = layoutScope.a(index, childConstraints)
        return LazyListMeasuredItem(
            index,
            placeables,
            reverseLayout,
            verticalArrangement,
            arrangement,
            measureScope.layoutDirection,
            isVertical,
            beforeContentPadding,
            afterContentPadding,
            // The last item gets no trailing spacing.
            if (index == itemCount - 1) 0 else spacing,
            pinnedSize,
            key,
            type,
        )
    }
}
