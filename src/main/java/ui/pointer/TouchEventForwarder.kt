/*
 * Adapts a node's onTouchEvent to a MotionEvent function; both kind branches call onTouchEvent and
 * return Unit.
 */
package ui.pointer

import android.view.MotionEvent

class TouchEventForwarder(
    val kind: Int,
    val owner: PointerInputNode
) : Function1<MotionEvent, Any?> {
    override fun invoke(event: MotionEvent) = when (kind) {
        0 -> {
            owner.onTouchEvent(event)
            Unit
        }
        else -> {
            owner.onTouchEvent(event)
            Unit
        }
    }
}
