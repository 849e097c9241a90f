package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import app.address.actions.SendForm
import strings.StringUtils

internal class DeleteAccountClickListener(
    private val fragment: RegisterCmrPointsSheet,
    private val index: Int
) : View.OnClickListener {

    companion object {
        private const val DEFAULT_THEME_FLAG = 0
    }

    override fun onClick(v: View?) {
        when (index) {
            // Index zero submits the form; any other index dismisses the sheet.
            DEFAULT_THEME_FLAG -> {

                // Nothing happens until a form builder has been stored on the fragment, which the
                // ShowForm state does.
                fragment.viewModelFactory?.let {
                    val zipCodeErrors = it.validate()
                    var errorMessage = ""
                    // All field errors are joined into one message so the user sees every problem
                    // in a single dialog.
                    for (validationDescription in zipCodeErrors) {
                        errorMessage =
                            StringUtils.concat(
                                errorMessage,
                                it.buildErrorMessage(
                                    validationDescription.fieldName,
                                    validationDescription.error
                                )
                            )
                    }
                    // The loader is shown only when validation passed, and the request is sent
                    // only then.
                    if (errorMessage.isEmpty()) {
                        fragment.loaderDialog.showLoader()
                        fragment.viewModel.value
                            .submitForm(
                                SendForm(
                                    it.presenter.asDictionary()
                                )
                            )
                    } else {
                        fragment.overlayManager.showErrorDialog(errorMessage)
                    }
                }

            }
            else -> {
                fragment.dismissSheet()
            }
        }
    }
}
