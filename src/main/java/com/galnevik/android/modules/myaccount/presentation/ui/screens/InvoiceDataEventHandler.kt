package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.address.actions.ErrorEvent
import actions.InvoiceDataEvent
import com.galnevik.android.R

/**
 * Shows a snackbar for invoice-data events.
 */
class InvoiceDataEventHandler(
    private val fragment: InvoiceDataFragment
) {
    fun handle(event: InvoiceDataEvent) {
        // Runs for every event before the snackbar, including events that fall into else.
        fragment.loaderDialog.dismissLoader()
        when (event) {
            ErrorEvent.Generic -> fragment.overlayManager.showRequestErrorSnackBar(
                fragment.binding.clSnackContainer
            )
            ErrorEvent.InvoiceDeleted -> fragment.overlayManager.showSuccessSnackBar(
                fragment.binding.clSnackContainer,
                fragment.getString(R.string.label_invoiceDeleted)
            )
            else -> Unit
        }
    }
}
