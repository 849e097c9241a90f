package extensions

import android.view.View

/**
 * Gives the view the label that screen readers announce for it.
 */
fun View.setAccessibilityLabel(label: String) {
    contentDescription = label
}
