/*
 * Drops events whose names appear in blocklist and logs every other event through Firebase
 * Analytics, with params turned into a Bundle. A subclass must also be a FirebaseTracker, because
 * the forwarding path casts this to it and the cast throws otherwise.
 */
package app.analytics.filter

import analytics.FirebaseTracker
import analytics.FirebaseTracker.Companion.toBundle
import app.tracking.EventCallback

abstract class BlocklistEventFilter(val blocklist: List<String>) : EventCallback {
    final override fun handleEvent(name: String, params: Map<String, Any>) {
        when (name) {
            in blocklist -> return
            else -> {
                // Events that are not blocked are forwarded to the Firebase tracker
                val tracker = this as FirebaseTracker
                val bundle = params.toBundle()
                // Every branch yields the incoming name, so the logged name always equals name.
                val eventName = when (name) {
                    "search" -> "search"
                    "screen_view" -> "screen_view"
                    "view_item_list" -> "view_item_list"
                    else -> name
                }
                tracker.analytics.logEvent(eventName, bundle)
            }
        }
    }
}
