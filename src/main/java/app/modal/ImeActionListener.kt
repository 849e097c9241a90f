/*
 * Turns the keyboard Done action into a button press: kind 0 clicks FormFragment.btnSubmit, and
 * any other kind clicks btnRegister in a RegisterCmrPointsBinding.
 */
package app.modal

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

class ImeActionListener(
    val kind: Int,
    val target: Any?
) : TextView.OnEditorActionListener {
    /**
     * Returning true tells the editor that the action was consumed; only IME_ACTION_DONE returns
     * true.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
            val fragment = this.target as FormFragment
            // Returning false for other actions lets the system handle them as usual.
            return if (actionId != EditorInfo.IME_ACTION_DONE) {
                false
            } else {
                fragment.btnSubmit.performClick()
                true
            }
        }
            else -> {
            // btnRegister is cast to Button before performClick, which runs that button's own
            // click listener.
            val binding = this.target as viewbinding.RegisterCmrPointsBinding
            return if (actionId != EditorInfo.IME_ACTION_DONE) {
                false
            } else {
                (binding.btnRegister as Button).performClick()
                true
            }
        }
        }
    }
}
