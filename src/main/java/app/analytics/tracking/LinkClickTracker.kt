/*
 * Reports a link click as an analytics event through the composite tracker, sending the label and
 * target URL as parameters.
 */
package app.analytics.tracking

import app.analytics6.ViewEvent
import app.tracking.CompositeTracker

class LinkClickTracker(private val analytics: CompositeTracker) {
    fun trackLinkClick(label: String, href: String) {
        analytics.trackEvent(name = ViewEvent.VIEW_CLICK_CATEGORY.eventName,
            params = mapOf("label" to label, "url" to href))
    }
}
