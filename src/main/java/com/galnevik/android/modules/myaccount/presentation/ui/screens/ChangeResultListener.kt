/*
 * Handles a fragment result for PersonalDataFragment. Action 0 confirms a password change with a
 * snackbar. Any other action confirms an e-mail change and passes the new address to the view
 * model.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.os.Bundle
import com.galnevik.android.R
import app.address.actions.ChangeEmailRequest

class ChangeResultListener(
    private val fragment: PersonalDataFragment,
    private val action: Int
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (action) {
            0 -> with(fragment) {
                overlayManager.showSnackBar(binding.snackBarContainer, getString(R.string.label_successPasswordChange))
            }

            else -> with(fragment) {
                overlayManager.showSnackBar(binding.snackBarContainer, getString(R.string.label_successEmailChange))
                // A bundle without a change_email entry sends an empty string as the address, not
                // null.
                viewModel.handleIntent(ChangeEmailRequest(email = bundle.getString("change_email", "")))
            }
        }
    }

}
