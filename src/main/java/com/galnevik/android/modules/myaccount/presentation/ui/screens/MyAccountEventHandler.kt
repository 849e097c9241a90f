package com.galnevik.android.modules.myaccount.presentation.ui.screens

import listeners.FragmentCallback
import app.address.actions.AddressErrorEvent
import states.AddressEvent
import app.address.actions.UpdateForm
import utils.UiHelpers

class MyAccountEventHandler(
    private val event: AddressEvent,
    private val screen: EditAddressFragment,
) {
    /**
     * Runs once per event; the loader is handed back to its scope before any branch, so a later
     * Loading event shows it again.
     */
    fun handle() {
        screen.loaderDialog.collectInScope()
        when (event) {
            is UpdateForm -> {
                val fields = (event as UpdateForm).values
                screen.coordinator.form?.fillValues(fields)
            }
            AddressErrorEvent.Loading -> {
                screen.loaderDialog.showLoader()
            }
            AddressErrorEvent.PostCodeRequired -> {
                // Code 4 picks which handler the shared FragmentCallback runs for this fragment.
                UiHelpers.postCodeDialog(FragmentCallback(4, screen)).show(screen.childFragmentManager, "PostCode")
            }
            AddressErrorEvent.RequestError -> {
                // Binding must be non-null here, so this event must only arrive while the view
                // exists.
                screen.overlayManager.showRequestErrorSnackBar(screen.binding!!.clSnackBarContainer)
            }
            else -> {}
        }
    }
}
