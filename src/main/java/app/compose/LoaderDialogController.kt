/*
 * Shows at most one non-cancelable loading modal with a looping animation and dismisses it later;
 * the loader field tracks the shown modal between calls.
 */
package app.compose

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.modal.LottieAnimationModal
import com.galnevik.android.R

class LoaderDialogController(
    private val activityFragmentManager: FragmentManager,
    private val fragment: Fragment
) {

    private var loader: DialogFragment? = null

    fun dismissLoader() {
        val scope = fragment.lifecycleScope
        // Dismissal waits until the fragment is at least started, and loader stays set until then,
        // so showLoader keeps returning early.
        scope.launchWhenStarted {
            loader?.dismiss()
            loader = null
        }
    }

    fun showLoader() {
        if (loader != null) return
        val modal = LottieAnimationModal()
        modal.arguments = bundleOf(
            "animationFileName" to "animations/loader_clock.json",
            "animationLoop" to true,
            "modalStyle" to R.style.FullModalProgress
        )
        modal.isCancelable = false
        modal.show(activityFragmentManager, "DialogLoader")
        loader = modal
    }
}
