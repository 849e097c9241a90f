/*
 * Handles both buttons of AddInvoiceDataFragment. Cancel dismisses the fragment. Any other mode
 * validates the form, then either dispatches the form values to the view model or shows the joined
 * error messages in a dialog.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import app.address.actions.InvoiceEventLoadUsages

class InvoiceFormClickListener(private val fragment: AddInvoiceDataFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            BUTTON_CANCEL -> fragment.dismiss()
            else -> {
                // With no form builder yet, errors is empty. The message is then empty too, so an
                // event carrying an empty values map is dispatched.
                val errors = fragment.progressBinding?.formValues?.validateAll().orEmpty()
                // Each error message is appended in order with no separator; one error produces
                // exactly that field's message.
                val message = errors.fold("") { messages, validation ->
                    messages + fragment.progressBinding?.buildErrorMessage(validation.fieldName, validation.error)
                }
                if (message.isEmpty()) {
                    val viewModel = fragment.viewModel
                    // Each value is turned into its string form, and null values stay null.
                    val values = fragment.progressBinding?.formValues?.asDictionary()?.mapValues { it.value?.toString() } ?: emptyMap()
                    viewModel.dispatch(InvoiceEventLoadUsages(values))
                } else {
                    fragment.overlayManager.showErrorDialog(message)
                }
            }
        }
    }

    private companion object {
        private const val BUTTON_CANCEL = 0
    }
}
