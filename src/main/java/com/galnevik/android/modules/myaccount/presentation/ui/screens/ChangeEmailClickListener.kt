/*
 * Handles the buttons of the change-email dialog. Kind 0 closes the dialog. Any other kind checks
 * the four fields and then either sends the change request or shows the errors it collected.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import com.galnevik.android.R
import account.model.NewEmail
import app.address.actions.ChangeEmail

class ChangeEmailClickListener(
    private val owner: ChangeEmailFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.dismiss()
            else -> {
                owner.run {
                    val border = binding!!
                    // A field with no edit text is read as an empty string, so it fails the empty
                    // check below.
                    val cShape = border.tilCurrentEmail.editText?.text?.toString() ?: ""
                    val viewUtils = border.tilNewEmail.editText?.text?.toString() ?: ""
                    val confirmEmailText = border.tilConfirmNewEmail.editText?.text?.toString() ?: ""
                    val passwordText = border.tilPassword.editText?.text?.toString() ?: ""

                    val newEmail = NewEmail(cShape, viewUtils, confirmEmailText, passwordText)
                    val builder = StringBuilder()

                    val resources = emailValidator.resources
                    // Both messages are appended with no separator, so an empty field together
                    // with mismatched new emails produces both messages in one string.
                    if (newEmail.current.isEmpty() || newEmail.new.isEmpty() ||
                        newEmail.newConfirm.isEmpty() || newEmail.password.isEmpty()
                    ) {
                        builder.append(resources.getString(R.string.label_checkYourData))
                    }
                    if (newEmail.new != newEmail.newConfirm) {
                        builder.append(resources.getString(R.string.label_emailDoesNotMatch))
                    }

                    val errorMessage = builder.toString()
                    // The loader is shown and the ChangeEmail intent is sent only when no error
                    // was collected.
                    if (errorMessage.isEmpty()) {
                        loaderDialog.showLoader()
                        viewModel.onIntent(ChangeEmail(newEmail))
                    } else {
                        overlayManager.showErrorDialog(errorMessage)
                    }
                }
            }
        }
    }
}
