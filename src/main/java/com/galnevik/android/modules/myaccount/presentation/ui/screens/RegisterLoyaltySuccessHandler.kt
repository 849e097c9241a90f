/*
 * Reacts to a benefit event on the loyalty registration fragment, and only a success event does
 * anything. It calls the loader's collectInScope and builds a confirmation dialog. The dialog's
 * title names the benefit, and its text names the program for the fragment's benefit type. It
 * shows the dialog, then registers a fragment result listener under a fixed key.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.fragment.app.setFragmentResultListener
import com.galnevik.android.R
import com.galnevik.android.common.ui.alerts.DialogConfig
import dialogs.DialogFactory
import states.BenefitEvent
import app.address.actions.ShowingBenefitSuccess

class LoyaltySuccessHandler(
    private val event: BenefitEvent,
    private val fragment: RegisterLoyaltyFragment
) {
    fun handle() {
        if (event is ShowingBenefitSuccess) {
            fragment.loaderDialog.collectInScope()
            val benefit = (event as ShowingBenefitSuccess).benefit
            val title = fragment.getString(R.string.label_loyaltyAccount, benefit.description)
            val description = fragment.getString(
                R.string.label_loyaltyProgramActivated,
                fragment.mappings.programLabel(fragment.benefitType)
            )
            val buttonTextPositive = fragment.getString(R.string.label_accept)
            DialogFactory.create(
                DialogConfig(
                    title,
                    description,
                    buttonTextPositive,
                    image = R.drawable.modal_confirmation,
                )
            ).show(fragment.childFragmentManager, "SuccessDialog")
            // Registering again under the same key replaces the earlier listener, so after
            // repeated success events only the newest benefit is held.
            fragment.setFragmentResultListener(
                "confirmation_listener",
                ConfirmationDialogListener(3, fragment, benefit)
            )
        }
    }
}
