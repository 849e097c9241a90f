/*
 * Sends a view event to the composite tracker under the event's own name, with a fixed
 * "screen_name" and the hosting fragment's simple class name as parameters.
 */
package app.analytics

import androidx.fragment.app.Fragment
import app.analytics6.ViewEvent
import app.tracking.CompositeTracker

class ScreenEventLogger(
    val analytics: CompositeTracker,
    private val fragment: Fragment
) {

    fun logEvent(event: ViewEvent) {
        val eventName = event.eventName
        analytics.trackEvent(
            eventName,
            mapOf(
                "screen_name" to ViewEvent.VIEW_DAILY_CHECK_IN.eventName,
                "screen_class" to fragment::class.java.simpleName
            )
        )
    }
}
