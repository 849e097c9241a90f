package app.analytics.tracking

import app.tracking.Analytics2

/**
 * Sends link clicks under the view-click category event, with label and url as event data.
 */
class LinkClickTracker(private val analytics: Analytics2) {
    fun trackLinkClick(label: String, href: String) {
        analytics.trackEvent(eventName = TrackingEvent.VIEW_CLICK_CATEGORY.eventName,
            eventData = mapOf("label" to label, "url" to href))
    }
}
