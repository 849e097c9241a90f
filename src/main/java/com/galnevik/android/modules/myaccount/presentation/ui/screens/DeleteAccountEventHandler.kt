package com.galnevik.android.modules.myaccount.presentation.ui.screens

import actions.DeleteAccountEvent
import actions.DeleteAccountOutcome
import otp.OtpFragmentFactory
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin

/**
 * Reacts to one-off delete-account events; other event types are ignored.
 */
class DeleteAccountEventHandler(
    private val fragment: DeleteMyAccountFragment
) {
    fun handle(event: DeleteAccountEvent) {
        when (event) {
            DeleteAccountOutcome.OtpRequired -> {
                // Shown on the child fragment manager so the OTP dialog is tied to this fragment's
                // lifetime.
                OtpFragmentFactory
                    .newInstance(OtpOrigin.FROM_DELETE_MY_ACCOUNT)
                    .show(fragment.childFragmentManager, "Otp")
            }
            DeleteAccountOutcome.Error -> {
                fragment.overlayManager.showRequestErrorSnackBar(
                    fragment.binding!!.clSnackContainer
                )
                // Called only on error; the OTP path leaves the loader as it is.
                fragment.loaderDialog.collectInScope()
            }
            else -> Unit
        }
    }
}
