/*
 * Opens the OTP dialog with the delete-account origin, tagged "Otp" in the fragment's child
 * fragment manager, when a Dismiss effect arrives; every other event is ignored.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.address.actions.DeleteAccountEffect
import otp.OtpFragmentFactory
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin

internal class DeleteAccountEventHandler(
    private val fragment: DeleteMyAccountFragment
) {
    fun handle(event: Any) {
        when (event) {
            DeleteAccountEffect.Dismiss -> {
                OtpFragmentFactory
                    .newInstance(OtpOrigin.FROM_DELETE_MY_ACCOUNT)
                    .show(fragment.childFragmentManager, "Otp")
            }
            else -> Unit
        }
    }
}
