/*
 * Pairs a key with a weakly held view; getView returns null once that view is collected.
 */
package app.tracking4

import android.view.View
import java.lang.ref.WeakReference

class MappedView(
    view: View,
    @JvmField val viewMapKey: String
) {
    @JvmField
    val viewRef: WeakReference<View> = WeakReference(view)

    fun getView(): View? = viewRef.get()
}
