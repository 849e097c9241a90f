package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import app.address.actions.Register

class RegisterLoyaltyClickListener(
    private val fragment: RegisterLoyaltyFragment,
    private val actionId: Int,
) : View.OnClickListener {
    /**
     * Action 0 cancels; every other id submits the form.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {

            fragment.onCancel()
            }
            else -> {

            val accountNumber = fragment.binding!!.editAccount.text.toString()
            val confirmAccountNumber = fragment.binding!!.editAccountConfirm.text.toString()

            // The loader shows only when the request is actually sent; invalid input shows the
            // validator's message and sends nothing.
            if (fragment.validator.isValid(accountNumber, confirmAccountNumber)) {
                fragment.loaderDialog.showLoader()
                fragment.viewModel.value.registerProgram(
                    Register(
                        fragment.benefitType, accountNumber)
                )
            } else {
                fragment.overlayManager.showMessage(
                    fragment.validator.errorMessage(
                        accountNumber, confirmAccountNumber
                    )
                )
            }
            }
        }
    }
}
