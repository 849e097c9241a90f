/*
 * Function object whose kind selects one of four actions on the wrapped view. These actions are
 * routing a MotionEvent, handing work to an AndroidComposeView owner and clearing child views,
 * posting view.r to the view's handler, or running a command on the handler's thread.
 */
package ui.pointer

import android.os.Looper
import android.view.MotionEvent

import androidx.compose.ui.platform.AndroidComposeView

import m1.s1_2

class ViewCallback(val kind: Int, view: f2.j_2) : Function1<Any?, Any?> {

    val view: f2.d_2 = view

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val event = p1 as MotionEvent
                // Touch actions go to the touch path, everything else is a generic motion event
                when (event.actionMasked) {
                    0, 1, 2, 3, 4, 5, 6 -> view.dispatchTouchEvent(event)
                    else -> view.dispatchGenericMotionEvent(event)
                }
            }
            // A non-compose owner skips the z call, but the child views are still removed in
            // layout.
            1 -> {
                val owner = p1 as s1_2
                val composeView = owner as? AndroidComposeView
                if (composeView != null) {
                    composeView.z(androidx.compose.ui.platform.s_2(0, composeView, view))
                }
                view.removeAllViewsInLayout()
                Unit
            }
            2 -> {
                p1 as f2.d_2
                view.handler.post(androidx.compose.ui.platform.u_2(view.r, 1))
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val command = p1 as () -> Unit
                // Runs the command inline when already on the handler's looper and posts it
                // otherwise, so it runs on that looper's thread either way.
                if (view.handler.looper == Looper.myLooper()) {
                    command()
                } else {
                    view.handler.post(androidx.compose.ui.platform.u_2(command, 2))
                }
                Unit
            }
        }
    }
}
