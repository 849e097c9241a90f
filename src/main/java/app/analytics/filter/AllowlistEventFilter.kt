/*
 * Passes an event to onAllowedEvent only when its name exactly matches an entry in allowlist. All
 * other events are dropped.
 */
package app.analytics.filter

import app.tracking.EventCallback

abstract class AllowlistEventFilter(val allowlist: List<String>) : EventCallback {
    final override fun handleEvent(name: String, params: Map<String, Any>) {
        if (name in allowlist) onAllowedEvent(name, params)
    }
    abstract fun onAllowedEvent(name: String, params: Map<String, Any>)
}
