/*
 * Turns invoice-data error events into snackbars on the coordinator layout. The loader is
 * dismissed before the branch, so any event, even an ignored one, ends loading; Generic shows an
 * error and InvoiceDeleted a success message.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.address.actions.ErrorEvent
import app.address.actions.ErrorBase
import com.galnevik.android.R

class InvoiceDataEventHandler(
    private val fragment: InvoiceDataFragment
) {
    fun handle(event: ErrorBase) {
        fragment.loaderDialog.dismissLoader()
        when (event) {
            ErrorEvent.Generic -> with(fragment.overlayManager) {
                fragment.binding!!.coordinatorLayout.showErrorSnackBar()
            }
            ErrorEvent.InvoiceDeleted -> with(fragment.overlayManager) {
                fragment.binding!!.coordinatorLayout.showSuccessSnackBar(fragment.getString(R.string.label_invoiceDeleted))
            }
            else -> Unit
        }
    }
}
