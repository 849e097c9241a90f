/*
 * Handles fragment results for PaymentMethodsFragment, with branch choosing what to do: report a
 * stored card, open the add-card sheet after the OTP choice, confirm a PayPal link, or confirm an
 * unlink. Results become view model intents or open a dialog.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.myaccount.adapters.CreditCardItem
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.domain.entities.CreditCard
import androidx.fragment.app.clearFragmentResultListener
import app.address.actions.AddCreditCard
import app.address.actions.PaypalAction
import intents.UnlinkConfirmed

/**
 * Fragment result listener of [PaymentMethodsFragment]; [branch] selects which result it handles.
 */
class PaymentMethodsResultCallback(
    val fragment: PaymentMethodsFragment,
    val branch: Int
) : Function2<String, Bundle, Unit> {
    /**
     * requestKey is not read; only branch decides the handling.
     */
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (branch) {
            // The success snackbar is shown before the card is read, so it appears even when the
            // bundle has no "credit_card".
            0 -> {
                with(fragment.overlayManager) {
                    (fragment.binding.clSnackBarContainer as CoordinatorLayout).showSuccessSnackBar(
                        fragment.getString(R.string.label_cardStored)
                    )
                }
                val card = bundle.getParcelable<CreditCard>("credit_card")
                if (card != null) {
                    fragment.viewModel
                        .handleIntent(AddCreditCard(CreditCardItem(card)))
                }
            }

            1 -> {
                // A missing key reads as false, so AddCardFragment opens only on an explicit true.
                val flag = bundle.getBoolean("otp_selected_option", false)
                if (flag) {
                    AddCardFragment().show(fragment.childFragmentManager, "AddCard")
                }
            }

            2 -> {
                val hasConfirmation = bundle.getBoolean("confirmation")
                if (hasConfirmation) {
                    fragment.viewModel.handleIntent(PaypalAction.Link)
                }
                // The listener is removed whether or not the user confirmed, so each registration
                // handles one result.
                fragment.clearFragmentResultListener("confirmation_listener")
            }

            else -> {
                // Any branch other than 0, 1 or 2 lands here and sends UnlinkConfirmed.
                val hasConfirmation = bundle.getBoolean("confirmation")
                if (hasConfirmation) {
                    fragment.viewModel.handleIntent(UnlinkConfirmed)
                }
                fragment.clearFragmentResultListener("confirmation_listener")
            }
        }
    }
}
