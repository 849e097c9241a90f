/*
 * Measures the content once with the incoming constraints and reports exactly the measured width
 * and height, leaving placement to a SlidePlacementBlock given this modifier, the placeable and
 * its packed size.
 */
package app.layout

import app.animation.core.TransitionAnimation
import app.runtime.support.ComposeState
import app.runtime.support.LayoutFactory
import app.ui.layout.measure.MeasurableNode
import app.ui.layout.measure.MeasureContext
import app.ui.layout.measure.MeasureOutput

class SlideInOutModifier(
    val lazyAnimation: TransitionAnimation,
    val slideIn: ComposeState,
    val slideOut: ComposeState,
) : IntrinsicSizeModifier() {
    /**
     * Created once per instance and captures this modifier.
     */
    val transitionSpec = SegmentSpecLambda(3, this)

    override fun measure(
        scope: MeasureContext,
        measurable: MeasurableNode,
        constraints: Long,
    ): MeasureOutput {
        val placeable = measurable.measure(constraints)
        // Packed width and height of the measured content.
        val size = com.facebook.login.z_2.m(placeable.width, placeable.height)
        return LayoutFactory.layout(scope, placeable.width, placeable.height, SlidePlacementBlock(this, placeable, size))
    }
}
