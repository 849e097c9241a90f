/*
 * Shows an Android Magnifier over a source point, setting the zoom and the magnifier's own
 * position only when each value is given.
 */
package app.deferred

import android.widget.Magnifier
import geometry.Offset
import platform.BundleUtils

class PlatformMagnifier(magnifier: Magnifier) : BaseMagnifier(magnifier) {

    override fun showMagnifier(sourceCenter: Offset, magnifierCenter: Offset, zoom: Float) {
        val javaMagnifier = magnifier
        // A NaN zoom leaves the magnifier's current zoom unchanged.
        if (!zoom.isNaN()) {
            javaMagnifier.setZoom(zoom)
        }
        // Without a specified center, only the source point is passed to show.
        if (BundleUtils.isSpecified(magnifierCenter)) {
            javaMagnifier.show(
                sourceCenter.x,
                sourceCenter.y,
                magnifierCenter.x,
                magnifierCenter.y,
            )
        } else {
            javaMagnifier.show(
                sourceCenter.x,
                sourceCenter.y,
            )
        }
    }
}
