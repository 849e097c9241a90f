/*
 * Routes clicks on the personal data screen by action code. 0 goes back, 1 validates and saves the
 * form, 2 and 3 open the change e-mail and change password dialogs, and any other value opens
 * account deletion.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.address.actions.SaveData

class PersonalDataClickListener(
    private val fragment: PersonalDataFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> with(fragment) {
                NavHostFragment.findNavController(this).popBackStack()
            }

            1 -> with(fragment) {
                // The message built for each failed field is appended to one string. Any non-empty
                // result blocks the save and is shown in a single error dialog.
                val validationResult = formatter?.formValues?.validateAll()
                var message = ""
                validationResult?.forEach { message += formatter?.buildErrorMessage(it.fieldName, it.error) }
                if (message.isNotEmpty()) {
                    overlayManager.showErrorDialog(message)
                } else {
                    helper.showLoader()
                    // Null form values become empty strings, so {name=null, phone=555} is saved as
                    // {name=, phone=555}. If formatter is null, no validation runs and an empty
                    // map is saved.
                    viewModel.handleIntent(SaveData(formatter?.formValues?.asDictionary()?.map { (key, value) -> key to (value ?: "") }?.toMap() ?: emptyMap()))
                }
            }

            2 -> with(fragment) {
                ChangeEmailFragment().also { fragment ->
                    fragment.show(childFragmentManager, "ChangeEmail")
                }
            }

            3 -> with(fragment) {
                ChangePasswordFragment().also { fragment ->
                    fragment.show(childFragmentManager, "ChangePassword")
                }
            }

            else -> with(fragment) {
                DeleteMyAccountFragment().also { fragment ->
                    fragment.show(childFragmentManager, "DeleteMyAccount")
                }
            }
        }
    }

}
