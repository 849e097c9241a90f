package app.analytics.account

import androidx.fragment.app.Fragment
import app.tracking.CompositeTracker

/**
 * Logs a "screen_view" event whose class name comes from the fragment this tracker was built with,
 * not from the event, and the account screens' own events.
 */
class ScreenViewTracker(
    private val analytics: CompositeTracker,
    private val fragment: Fragment
) {

    fun trackScreenView(event: AccountView) {
        val data = mapOf(
            "screen_name" to event.eventName,
            "screen_class" to fragment.javaClass.simpleName
        )
        analytics.trackEvent("screen_view", data)
    }

    /** Logs [event] under its own name with [params]. */
    fun trackEvent(event: AccountEvent, params: Map<String, Any?>) {
        analytics.trackEvent(event.eventName, params)
    }
}
