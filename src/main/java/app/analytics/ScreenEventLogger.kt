package app.analytics

import androidx.fragment.app.Fragment
import app.tracking.AnalyticsTracker

/**
 * Sends events tagged with the host fragment's class so each event can be attributed to the screen
 * it came from.
 */
class ScreenEventLogger(
    private val analytics: AnalyticsTracker,
    private val fragment: Fragment
) {

    fun logEvent(event: AnalyticsEvent) {
        val eventName = event.eventName
        // The screen name is always the daily check-in view's event name, whatever event is passed
        // in.
        analytics.track(
            eventName,
            properties = mapOf(
                "screen_name" to AnalyticsEvent.VIEW_DAILY_CHECK_IN.eventName,
                "screen_class" to fragment::class.java.simpleName
            )
        )
    }
}
