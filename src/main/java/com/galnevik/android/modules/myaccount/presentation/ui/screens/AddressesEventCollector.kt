package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.fragment.app.setFragmentResultListener
import app.address.actions.AddressesCommand
import app.address.actions.AddressesEvent
import app.address.actions.EditAddressEvent
import app.address.actions.OtpRequiredEvent
import app.editaddress.MessagePresenter
import app.otp.OtpDialogFragment
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin

class AddressesEventCollector(
    private val fragment: AddressesFragment,
) {

    fun emit(
        event: AddressesEvent,
    ) {
        // The loader is hidden for every event, including ones that fall through to the else
        // branch.
        fragment.loaderDialog.dismissLoader()
        when (event) {
            AddressesCommand.RequestError -> {
                MessagePresenter.showRequestErrorSnackBar(
                    fragment.overlayManager,
                    fragment.binding!!.clSnackContainer
                )
            }

            AddressesCommand.AddAddress -> {
                val dialog = AddressFormFragment()
                dialog.b1(fragment.childFragmentManager, "AddAddress")
            }

            is EditAddressEvent -> {
                val dialog = AddressFormFragment.newInstance(event.address, false)
                dialog.b1(fragment.childFragmentManager, "EditAddress")
            }

            is OtpRequiredEvent -> {
                val address = event.address
                val onSuccess = RequestSuccessLambda(0, address, fragment)
                OtpDialogFragment.newInstance(OtpOrigin.FROM_MY_PROFILE)
                    .b1(fragment.childFragmentManager, "OtpDialog")
                // The listener is registered after the dialog is shown; a later OTP request
                // replaces it under the same key.
                fragment.setFragmentResultListener("otp_listener", onSuccess)
            }

            else -> Unit
        }
    }
}
