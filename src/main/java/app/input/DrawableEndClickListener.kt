/*
 * Turns a finger lift over an EditText's end compound drawable into a click plus a callback. Other
 * touches are left unconsumed.
 */
package app.input

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class DrawableEndClickListener(
    private val editText: EditText,
    private val listener: (EditText) -> Unit
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var consumed = false
        if (event.action == MotionEvent.ACTION_UP) {
            // Index 2 is the end (right) compound drawable.
            val drawableWidth = editText.compoundDrawables[2]
                ?.bounds
                ?.width() ?: 0

            // Example: on a field 300 wide with a 24-wide drawable, a lift at x 290 hits because
            // 290 >= 276. With no end drawable the width is 0, so only x >= 300 counts.
            if (event.x >= (editText.width - drawableWidth)) {
                v.performClick()
                listener(editText)
                consumed = true
            }
        }
        return consumed
    }
}
