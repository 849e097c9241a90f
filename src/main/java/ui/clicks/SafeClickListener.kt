/*
 * Forwards a click only if at least one second of elapsed realtime has passed since the last
 * forwarded one.
 */
package ui.clicks

import android.os.SystemClock
import android.view.View

internal class SafeClickListener(private val onSafeClick: (View) -> Unit) : View.OnClickListener {

    private var lastClickTime: Long = 0

    private val debounceInterval = 1000

    override fun onClick(view: View) {
        // Ignored clicks don't restart the window: clicks at 5000, 5600 and 6100 ms forward the
        // first and third.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceInterval) return

        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(view)
    }
}
