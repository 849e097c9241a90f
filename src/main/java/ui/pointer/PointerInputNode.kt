/*
 * Holds the touch callback, cancel flag and handler that its TouchCancelTracker reads; c applies
 * operation to itself, while l and m delegate to p.a_2.
 */
package ui.pointer

import android.view.MotionEvent

class PointerInputNode : s0.k_2 {

    /**
     * Must be assigned before any forwarder invokes it, or the access throws.
     */
    lateinit var onTouchEvent: (MotionEvent) -> Unit

    var cancelled = false

    var handler: PointerHandler? = null

    val tracker = TouchCancelTracker(this)

    override fun <R> c(r: R, operation: (R, s0.k_2) -> R) = operation(r, this)

    override fun l(predicate: (s0.k_2) -> Boolean): Boolean = p.a_2.a(this, predicate)

    override fun m(other: s0.m_2): s0.m_2 = p.a_2.g(this, other)
}
