/*
 * Forwards each ActionMode.Callback2 event to the wrapped callback's s, t and u methods and to its
 * e and f fields.
 */
package ui.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import ld.b_2
import w0.d_2

/**
 * Adapter to bridge [b_2] to [android.view.ActionMode.Callback2].
 */
internal class ActionModeCallbackAdapter(private val callback: b_2) :
    ActionMode.Callback2() {
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
        callback.s(mode, item)

    /**
     * The result of t is discarded, and creation always answers true, so the action mode is always
     * started.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu) =
        callback.t(mode, menu).let { true }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) =
        callback.u(mode, menu)

    /**
     * e is cast to an optional no-argument function; when it is null, destroy does nothing.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        (callback.e as Function0<*>?)?.invoke()
    }

    override fun onGetContentRect(
        mode: ActionMode?,
        view: View?,
        outRect: Rect?
    ) {
        // f is cast to d_2, and its four values are truncated to ints and set as left, top, right
        // and bottom; a null outRect is left untouched.
        val rect = callback.f as d_2
        outRect?.set(
            rect.a.toInt(),
            rect.b.toInt(),
            rect.c.toInt(),
            rect.d.toInt()
        )
    }
}
