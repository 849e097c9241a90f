/*
 * Turns one-off address events from the view model into UI on AddressesFragment. Every event first
 * closes the loader, then either shows an error snackbar or opens a dialog in the child fragment
 * manager. Adding and editing both open EditAddressFragment; editing passes the address in its
 * arguments. An OTP requirement opens OtpFragment and registers a result listener that keeps the
 * pending address.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.fragment.app.setFragmentResultListener
import app.address.actions.AddressesCommand
import app.address.actions.AddressesEvent
import app.address.actions.EditAddressEvent
import app.address.actions.OtpRequiredEvent
import app.editaddress.MessagePresenter
import androidx.core.os.bundleOf
import otp.OtpFragment
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin

class AddressesEventCollector(
    private val fragment: AddressesFragment,
) {

    fun emit(
        event: AddressesEvent,
    ) {
        // This runs before the when, so even events the when ignores close the loader left from
        // the request.
        fragment.loaderDialog.dismissLoader()
        when (event) {
            AddressesCommand.RequestError -> {
                with(fragment.overlayManager) {
                    fragment.binding!!.coordinatorLayout.showErrorSnackBar()
                }
            }

            AddressesCommand.AddAddress -> {
                val dialog = EditAddressFragment()
                dialog.show(fragment.childFragmentManager, "AddAddress")
            }

            is EditAddressEvent -> {
                val dialog = EditAddressFragment().apply {
                    arguments = bundleOf("arg_address" to event.address, "arg_force_update" to false)
                }
                dialog.show(fragment.childFragmentManager, "EditAddress")
            }

            is OtpRequiredEvent -> {
                val address = event.address
                val onSuccess = BundleResultLambda(0, address, fragment)
                OtpFragment().apply { arguments = bundleOf("otp_origin" to OtpOrigin.FROM_MY_PROFILE) }
                    .show(fragment.childFragmentManager, "OtpDialog")
                // BundleResultLambda captures the address now, so it is still available when the
                // OTP dialog posts its result under "otp_listener". Registering again under the
                // same key replaces the earlier listener.
                fragment.setFragmentResultListener("otp_listener", onSuccess)
            }

            else -> Unit
        }
    }
}
