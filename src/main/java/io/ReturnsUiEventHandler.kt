/*
 * Turns each ProcessingState into a change on ReturnsFragment's screen: a clock loader modal for
 * Loading, an error modal, adapter updates for the form, and navigation plus an adapter update on
 * success. Each call first dismisses the loader left by an earlier Loading, so the loader stays up
 * only until the next state arrives.
 */
package io

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.galnevik.android.R
import com.galnevik.android.views.BaseActivity
import go.DisplayingError
import go.DisplayingForm
import go.DisplayingSuccess
import go.Loading
import go.ProcessingState
import dialogs.DialogHelper.showModal
import app.ui.enums.ScreenName
import app.modal.LottieAnimationModal

/** Maneja los eventos de UI para el ReturnsFragment. */
class ReturnsUiEventHandler(private val fragment: ReturnsFragment) {

    fun handle(event: ProcessingState) {
        // Dismiss any active clock loader before updating UI
        fragment.clockLoader?.dismiss()

        when (event) {
            Loading -> {
                val args = bundleOf(
                    "animationFileName" to "animations/loader_clock.json",
                    "animationLoop" to true,
                    "modalStyle" to R.style.FullModalProgress
                )

                // Creo el modal del clock
                val loader = LottieAnimationModal().apply {
                    arguments = args
                    // Not cancelable, so the user cannot close it by hand; it closes through the
                    // dismiss at the top of handle.
                    isCancelable = false
                }

                // Kept on the fragment so the next handle call can dismiss it; a repeated Loading
                // dismisses the old loader before this replaces the reference.
                fragment.clockLoader = loader
                loader.show(fragment.activityFragmentManager, "ClockLoader")
            }

            is DisplayingError -> {
                // Shown on the activity's FragmentManager, like the loader.
                showModal(
                    fragment.activityFragmentManager,
                    fragment.getString(R.string.label_errorTitle),
                    fragment.getString(R.string.label_returnsError),
                    fragment.getString(R.string.label_accept),
                    "",
                    R.drawable.modal_error,
                    null
                )
            }

            is DisplayingForm -> {
                // The form state goes straight to the adapter; no modal is shown.
                fragment.adapter.submitState(event)
            }

            is DisplayingSuccess -> {
                (fragment.activity as? BaseActivity)?.navigateTo(Bundle(0), ScreenName.MY_ORDERS)
                // binding is set in onCreateView and cleared in onDestroyView, so this needs the
                // fragment's view to exist.
                fragment.binding!!.toolbar.visibility = View.GONE
                fragment.adapter.submitState(event)
            }
        }
    }
}
