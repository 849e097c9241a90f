/*
 * Handles one-off side effects for AddInvoiceDataFragment. It first dismisses any loader, then
 * shows a loader, an error snackbar in the snackbar container, or a postcode dialog, depending on
 * the event.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import handlers.PostCodeResultHandler
import invoice.InvoiceSideEffect
import invoice.ShowLoader
import invoice.ShowPostCodeDialog
import invoice.ShowRequestError

class OverlayEventCollector(val fragment: AddInvoiceDataFragment) : suspend (InvoiceSideEffect) -> Unit {

    override suspend fun invoke(event: InvoiceSideEffect) = handleEvent(event)

    private fun handleEvent(event: InvoiceSideEffect) {
        fragment.loaderDialog.dismissLoader()
        when (event) {
            ShowLoader -> fragment.loaderDialog.showLoader()
            ShowRequestError -> {
                // Needs the binding; the !! throws if the view has already been destroyed.
                with(fragment.overlayManager) { fragment.binding!!.clSnackBarContainer.showErrorSnackBar() }
            }
            ShowPostCodeDialog -> {
                // Each ShowPostCodeDialog event creates a new dialog under the PostCode tag, and
                // its result goes to a PostCodeResultHandler for this fragment.
                PostCodeDialog().apply { onPostCode = PostCodeResultHandler(fragment) }.show(fragment.childFragmentManager, "PostCode")
            }
        }
    }
}
