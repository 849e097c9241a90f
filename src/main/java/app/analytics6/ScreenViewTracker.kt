/*
 * Reports a screen view to the composite tracker as a "screen_view" event, pairing the view
 * event's name with the fragment's runtime simple class name.
 */
package app.analytics6

import androidx.fragment.app.Fragment
import app.tracking.CompositeTracker

class ScreenViewTracker(
    private val analytics: CompositeTracker,
    private val fragment: Fragment
) {
    fun trackScreenView(event: ViewEvent) {
        val eventName = event.eventName

        analytics.trackEvent(
            "screen_view",
            mapOf(
                "screen_name" to eventName,
                "screen_class" to fragment.javaClass.simpleName
            )
        )
    }
}
