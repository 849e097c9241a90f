package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.address.actions.AddressErrorEvent
import app.address.actions.UpdateForm

internal class MyAccountEventHandler(
    private val event: Any,
    private val screen: EditAddressFragment,
) {
    /**
     * Runs once per event; the loader is dismissed before any branch, so a later
     * Loading event shows it again.
     */
    fun handle() {
        screen.loaderDialog.dismissLoader()
        when (event) {
            is UpdateForm -> {
                val fields = (event as UpdateForm).values
                screen.coordinator.form?.fillValues(fields)
            }
            AddressErrorEvent.Loading -> {
                screen.loaderDialog.showLoader()
            }
            AddressErrorEvent.PostCodeRequired -> {
                // The typed post code fills the form's post code field, whose watcher has the view model look it up.
                PostCodeDialog().apply { onPostCode = { screen.coordinator.form?.fillValues(hashMapOf("postcode" to it)) } }
                    .show(screen.childFragmentManager, "PostCode")
            }
            AddressErrorEvent.RequestError -> {
                // Binding must be non-null here, so this event must only arrive while the view
                // exists.
                with(screen.overlayManager) { screen.binding!!.clSnackBarContainer.showErrorSnackBar() }
            }
            else -> {}
        }
    }
}
