/*
 * Logs each event name at debug level, then hands the name and params to every callback in the
 * set.
 */
package app.tracking

import com.google.common.collect.ImmutableSet
import logging.Logger

class CompositeTracker(
    trackers: ImmutableSet<EventCallback>
) {
    private val trackers: Set<EventCallback> = trackers

    fun trackEvent(name: String, params: Map<String, Any?>) {
        Logger.debug("tracking event:", name)
        trackers.forEach { trackers ->
            trackers.handleEvent(name, params)
        }
    }
}
