/*
 * Handles the CMR points sheet's buttons. Index 0 validates the built form and submits it, and any
 * other index closes the sheet. Validation and form values both come from the form builder that
 * RegisterCmrPointsStateHandler stores in viewModelFactory.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.address.actions.SendForm
import kotlinx.coroutines.launch

/** The CMR points sheet's buttons. */
internal class RegisterCmrPointsClickListener(
    private val fragment: RegisterCmrPointsSheet,
    private val index: Int
) : View.OnClickListener {

    companion object {
        private const val DEFAULT_THEME_FLAG = 0
    }

    override fun onClick(v: View?) {
        when (index) {
            DEFAULT_THEME_FLAG -> {

                // Null until the form has been built, so until then a submit click does nothing.
                fragment.viewModelFactory?.let {
                    val zipCodeErrors = it.formValues.validateAll()
                    var errorMessage = ""
                    // Every failing field adds a message; for example, two invalid fields give one
                    // dialog with both messages joined, and no failures leave the string empty.
                    for (validationDescription in zipCodeErrors) {
                        errorMessage +=
                                it.buildErrorMessage(
                                    validationDescription.fieldName,
                                    validationDescription.error
                                )
                    }
                    if (errorMessage.isEmpty()) {
                        // Hidden again by DeleteAccountEffectHandler when the result effect
                        // arrives.
                        fragment.loaderDialog.showLoader()
                        // Launched in the sheet's lifecycleScope, so the submission is cancelled
                        // if the sheet is destroyed first.
                        fragment.lifecycleScope.launch {
                            fragment.viewModel
                                .submitForm(
                                    SendForm(
                                        it.formValues.asDictionary()
                                    )
                                )
                        }
                    } else {
                        fragment.overlayManager.showErrorDialog(errorMessage)
                    }
                }

            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
