package favorites.ui

import android.view.View
import androidx.core.widget.NestedScrollView

// Invokes the callback when the scroll view reaches the bottom of its content.
class ScrollEndListener(
    val scrollView: NestedScrollView,
    val callback: () -> Unit
) : View.OnScrollChangeListener {

    /**
     * Fires only when scrollY equals exactly the bottom offset; the scroll view must have a child
     * at index 0.
     */
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Example: child height 1500 and view height 1000 fire at scrollY 500.
        if (scrollY == scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight) {
            callback()
        }
    }
}
