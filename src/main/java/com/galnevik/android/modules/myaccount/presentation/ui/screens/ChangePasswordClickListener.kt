/*
 * Handles the change-password screen's clicks. Kind 0 dismisses the screen, and any other kind
 * builds a NewPassword from the three fields. If the screen's validator returns no message, it
 * shows the loader and emits a ChangePassword action to the view model's inputFlow. Otherwise it
 * shows the message in an error dialog. Every branch past dismissal reads binding!!, so clicks
 * must arrive while the view exists.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import androidx.lifecycle.viewModelScope
import app.address.actions.ChangePassword
import kotlinx.coroutines.launch
import account.model.NewPassword

internal class ChangePasswordClickListener(
    private val screen: ChangePasswordFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                screen.dismiss()
            }

            else -> {
                // A field without an EditText yields an empty string, which the validator then
                // judges like any other input.
                val currentValue = screen.binding!!.tilCurrentPassword.editText?.text?.toString() ?: ""
                val currentPasswordValue = screen.binding!!.tilNewPassword.editText?.text?.toString() ?: ""
                val confirmNewPasswordValue = screen.binding!!.tilConfirmPassword.editText?.text?.toString() ?: ""
                val newPassword =
                    NewPassword(
                        current = currentValue,
                        new = currentPasswordValue,
                        newConfirm = confirmNewPasswordValue,
                    )

                val validationMessage =
                    with(screen.validator) {
                        newPassword.validationMessage()
                    }

                // An empty message means the input passed validation.
                if (validationMessage.isEmpty()) {
                    screen.loaderDialog.showLoader()

                    // This access may create the view model.
                    val viewModel = screen.viewModel
                    val action = ChangePassword(newPassword)
                    val scope = viewModel.viewModelScope

                    // emit may suspend, so it runs in a coroutine on the view model's scope rather
                    // than blocking the click callback.
                    scope.launch {
                        viewModel.inputFlow.emit(action)
                    }
                } else {
                    screen.overlayManager.showErrorDialog(validationMessage)
                }
            }
        }
    }
}
