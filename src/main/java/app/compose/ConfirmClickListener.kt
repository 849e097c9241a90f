/*
 * Handles the modal's clicks: every action dismisses the fragment, and every action except 0 also
 * sends a boolean under the key "confirmation_listener" through the parent fragment's
 * setFragmentResult.
 */
package app.compose

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class ConfirmClickListener(private val fragment: ModalDialogFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val parentFragment = fragment.parentFragment
        when (action) {
            // Action 0, used by the close icon, only dismisses and sends no result.
            ModalDialogFragment.DEFAULT_TYPE -> {
                fragment.dismiss()
            }
            // Positive button: the result is true, and with no parent fragment the dialog just
            // closes.
            1 -> {
                fragment.dismiss()
                if (parentFragment != null) {
                    parentFragment.setFragmentResult(
                        "confirmation_listener",
                        bundleOf("confirmation" to true)
                    )
                }
            }
            2 -> {
                fragment.dismiss()
                if (parentFragment != null) {
                    parentFragment.setFragmentResult(
                        "confirmation_listener",
                        bundleOf("confirmation" to false)
                    )
                }
            }
            else -> {
                // Action 3, the outline button, and any other value send false, the same as action
                // 2.
                fragment.dismiss()
                if (parentFragment != null) {
                    parentFragment.setFragmentResult(
                        "confirmation_listener",
                        bundleOf("confirmation" to false)
                    )
                }
            }
        }
    }
}
