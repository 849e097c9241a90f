/*
 * One click listener serves two actions of the loyalty registration fragment, chosen by actionId.
 * An actionId of 0 dismisses the fragment, and any other value checks the typed account number
 * against its confirmation. A valid pair shows the loader and launches registration. An invalid
 * pair shows an error dialog whose message the formatter builds from both inputs.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.address.actions.Register
import app.myaccount.coroutines.registerLoyalty
import kotlinx.coroutines.launch

class RegisterLoyaltyClickListener(
    private val fragment: RegisterLoyaltyFragment,
    private val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {

            fragment.dismiss()
            }
            else -> {

            val accountNumber = fragment.binding!!.editAccount.text.toString()
            val confirmAccountNumber = fragment.binding!!.editAccountConfirm.text.toString()

            if (fragment.loyaltyFormatter.isValid(accountNumber, confirmAccountNumber)) {
                fragment.loaderDialog.showLoader()
                // The registration coroutine runs in the fragment's lifecycle scope and is
                // cancelled if that lifecycle is destroyed first.
                fragment.lifecycleScope.launch {
                    fragment.viewModel.registerLoyalty(
                        Register(
                            fragment.benefitType, accountNumber)
                    )
                }
            } else {
                fragment.overlayManager.showErrorDialog(
                    fragment.loyaltyFormatter.errorMessage(
                        accountNumber, confirmAccountNumber
                    )
                )
            }
            }
        }
    }
}
