/*
 * Renders the change-password screen's view state. While the fragment is at least STARTED, each
 * ChangePasswordStatus from the view model becomes loader, snackbar, navigation or dismissal calls
 * on the fragment. collect() suspends until the lifecycle is destroyed, so it must be launched
 * from a coroutine tied to the fragment.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galnevik.android.R

class LifecycleStartedCollector(private val fragment: ChangePasswordFragment) {
    suspend fun collect() {
        // Collection restarts on every return to STARTED, so the current view state is applied
        // again after the screen comes back.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.viewState.collect { viewState ->
                when (viewState) {
                    ChangePasswordStatus.LOADING -> fragment.showLoader()
                    ChangePasswordStatus.ERROR -> {
                        fragment.hideLoader()
                        // requireNotNull throws IllegalArgumentException if the binding is gone
                        // when an error state arrives.
                        fragment.showSnackBarError(requireNotNull(fragment.binding).root)
                    }
                    ChangePasswordStatus.FORM_EMPTY -> fragment.hideLoader()
                    is ShowScreening -> fragment.showChangePasswordScreen(viewState.screeningUseCase)
                    ChangePasswordStatus.SUCCESS -> {
                        fragment.hideLoader()
                        fragment.dismiss()
                    }
                    ChangePasswordStatus.INVALID_OLD_PASSWORD -> {
                        val binding = requireNotNull(fragment.binding)
                        fragment.hideLoader()
                        // The old-password message is uppercased, while the new-password message
                        // below is shown as written.
                        fragment.showInvalidOldPasswordSnackBar(
                            layout = binding.clSnackBarContainer,
                            editText = binding.etOldPassword,
                            message = fragment.getString(R.string.error_invalid_old_password).uppercase()
                        )
                    }
                    ChangePasswordStatus.INVALID_MATCH_NEW_PASSWORD -> {
                        val binding = requireNotNull(fragment.binding)
                        fragment.hideLoader()
                        fragment.showInvalidNewPasswordSnackBar(
                            layout = binding.clSnackBarContainer,
                            editText = binding.etNewPassword,
                            message = fragment.getString(R.string.error_match_new_password)
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}
