/*
 * Turns one-time payment events for PaymentMethodsFragment into UI actions: showing or hiding the
 * loader, opening child dialogs for adding a card or OTP, showing result snackbars, and opening a
 * PayPal link in a Custom Tab.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.galnevik.android.R
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin
import app.address.actions.PaymentStep
import app.address.actions.RedirectState
import app.address.actions.RedirectToPaypalLink
import otp.OtpFragmentFactory

class PaymentEventHandler(private val fragment: PaymentMethodsFragment) {
    fun handle(event: RedirectState) {
        when (event) {
            PaymentStep.SHOW_LOADER -> fragment.loader.showLoader()
            PaymentStep.HIDE_LOADER -> fragment.loader.dismissLoader()
            // Shown on the child manager, which makes this fragment's child fragment manager the
            // parentFragmentManager where AddCardFragment registers its result listeners.
            PaymentStep.ADD_CARD -> AddCardFragment().show(fragment.childFragmentManager, "AddCard")
            PaymentStep.OTP -> OtpFragmentFactory.newInstance(OtpOrigin.FROM_MY_PROFILE).show(
                fragment.childFragmentManager,
                "OtpDialog"
            )
            PaymentStep.CARD_DELETED -> fragment.overlayManager.showSuccessSnackBar(
                layout = fragment.binding.clSnackBarContainer,
                message = fragment.getString(R.string.label_cardDeleted)
            )
            PaymentStep.DELETE_ERROR -> {
                fragment.overlayManager.showRequestErrorSnackBar(
                    layout = fragment.binding.clSnackBarContainer
                )
            }
            is RedirectToPaypalLink -> openPaypalUrl(event.redirectUrl, fragment)
        }
    }

    /**
     * A null or blank URL does nothing; any exception from launching the tab is caught and not
     * rethrown, so the screen stays as it was.
     */
    private fun openPaypalUrl(url: String?, fragment: PaymentMethodsFragment) {
        val context = fragment.requireContext()
        try {
            url?.takeIf { it.isNotBlank() }
                ?.let { CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(it)) }
        } catch (e: Exception) {
            e.localizedMessage
        }
    }
}
