/*
 * Measure policy with two modes picked by constructor. Kind 0 measures every child at the origin
 * and publishes the largest width and height into a MeasuredSizeScope. Kind 1 sizes and positions
 * each child from a lazily supplied list of rectangles. Placement goes to PlacementLambda, kind 0
 * and kind 2 respectively. For intrinsics, kind 0 takes the largest child value and kind 1 uses
 * the StringUtils defaults.
 */
package app.layout

import com.facebook.login.z_2
import constraints.BundleUtils
import geometry.Rect
import layout.Measurable
import layout.MeasurePolicy
import layout.MeasureResult
import layout.MeasureScope
import node.IntrinsicMeasureScope
import packing.IntPairPacking
import runtime.StringUtils
import unit.ConstraintsValues
import unit.IntOffset
import unit.IntSize
import kotlin.math.floor
import kotlin.math.roundToInt

// kind 0 measures against a size-holding scope, kind 1 against supplied placement rects.
class LayoutMeasurePolicy private constructor(
    val kind: Int,
    val content: Any
) : MeasurePolicy {
    constructor(placements: () -> List<Rect?>?) : this(1, placements as Any)

    constructor(scope: MeasuredSizeScope) : this(0, scope as Any)

    override fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        return when (kind) {
            0 -> {
                val blockScope = content as MeasuredSizeScope
                // Every child gets the same incoming constraints, and width and height maxima are
                // taken separately, so children 100×20 and 40×60 give a 100×60 layout and no
                // children give 0×0.
                val placeables = measurables.map { it.measure(constraints) }
                val maxWidth = placeables.maxByOrNull { it.width }?.width ?: 0
                val maxHeight = placeables.maxByOrNull { it.height }?.height ?: 0
                // The size is written into the shared scope before the layout result is built, so
                // readers of size.value see this pass's measurement.
                blockScope.size.value = IntSize(z_2.m(maxWidth, maxHeight))
                StringUtils.layout(
                    scope,
                    maxWidth,
                    maxHeight,
                    PlacementLambda(0, placeables)
                )
            }

            else -> {
                // The rect supplier is called on every measure pass; a null list places nothing
                // and a null entry skips the child at that index.
                val placementInfos = (content as () -> List<Rect?>?)()
                val placements = placementInfos?.mapIndexedNotNull { index, placementInfo ->
                    if (placementInfo != null) {
                        // Rects are matched to children by position, so a list longer than
                        // measurables throws IndexOutOfBoundsException.
                        val measurable = measurables[index]
                        // Size is floored and position rounded, e.g. left 10.4 and right 60.9 give
                        // width 50 and x 10.
                        val width = floor(placementInfo.right - placementInfo.left).toInt()
                        val height = floor(placementInfo.bottom - placementInfo.top).toInt()
                        val placeable = measurable.measure(BundleUtils.fixedConstraints(width, height, 5))
                        val offset = IntPairPacking.pack(
                            placementInfo.left.roundToInt(),
                            placementInfo.top.roundToInt()
                        )
                        placeable to IntOffset(offset)
                    } else {
                        null
                    }
                }
                // The layout always takes the maximum incoming size, whatever size the children
                // measured.
                StringUtils.layout(
                    scope,
                    ConstraintsValues.maxWidth(constraints),
                    ConstraintsValues.maxHeight(constraints),
                    PlacementLambda(2, placements)
                )
            }
        }
    }

    override fun maxIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<Measurable>,
        height: Int
    ): Int {
        return when (kind) {
            0 -> {
                // Kind 0 reports the largest child value, or 0 with no children; the min
                // intrinsics below also take the maximum, since overlapping children need room for
                // the biggest.
                measurables.asSequence()
                    .map { it.maxIntrinsicWidth(height) }
                    .maxOrNull() ?: 0
            }

            else -> StringUtils.defaultMaxIntrinsicWidth(this, scope, measurables, height)
        }
    }

    override fun maxIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<Measurable>,
        width: Int
    ): Int {
        return when (kind) {
            0 -> {
                measurables.asSequence()
                    .map { it.maxIntrinsicHeight(width) }
                    .maxOrNull() ?: 0
            }

            else -> StringUtils.defaultMaxIntrinsicHeight(this, scope, measurables, width)
        }
    }

    override fun minIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<Measurable>,
        width: Int
    ): Int {
        return when (kind) {
            0 -> {
                measurables.asSequence()
                    .map { it.minIntrinsicHeight(width) }
                    .maxOrNull() ?: 0
            }

            else -> StringUtils.defaultMinIntrinsicHeight(
                this,
                scope,
                measurables,
                width
            )
        }
    }

    override fun minIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<Measurable>,
        height: Int
    ): Int {
        return when (kind) {
            0 -> {
                measurables.asSequence()
                    .map { it.minIntrinsicWidth(height) }
                    .maxOrNull() ?: 0
            }

            else -> StringUtils.defaultMinIntrinsicWidth(this, scope, measurables, height)
        }
    }
}
