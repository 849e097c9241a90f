/*
 * Decides for each pointer event whether touches keep flowing to the node's MotionEvent callback,
 * keeping the current mode in state.
 */
package ui.pointer

class TouchCancelTracker(val node: PointerInputNode) {

    /**
     * Must be set before the first event arrives, or checkNotNull throws with "layoutCoordinates
     * not set".
     */
    var layoutCoordinates: k1.s_2? = null

    var state = PointerState.Unknown

    fun onPointerEvent(event: PointerEvent) {
        // A consumed change stops dispatching; if dispatching was active, the event is forwarded once more
        // with the flag true.
        if (event.changes.any { it.isConsumed }) {
            if (state == PointerState.Dispatching) {
                val coordinates = checkNotNull(layoutCoordinates) { "layoutCoordinates not set" }.H(w0.c_2.c)
                val forwarder = TouchEventForwarder(0, node)
                dy.a_2.d0(event, coordinates, forwarder, true)
            }
            state = PointerState.NotDispatching
        } else {
            val schedulerAwareBounds = checkNotNull(layoutCoordinates) { "layoutCoordinates not set" }.H(w0.c_2.c)
            val forwarder = r.s_2(18, this, node)
            dy.a_2.d0(event, schedulerAwareBounds, forwarder, false)
            // While dispatching, every change is marked consumed, and the event callback's enabled
            // flag mirrors whether the node was not cancelled.
            if (state == PointerState.Dispatching) {
                event.changes.forEach(PointerInputChange::consume)
                event.callback?.let {
                    it.enabled = !node.cancelled
                }
            }
        }
    }
}
