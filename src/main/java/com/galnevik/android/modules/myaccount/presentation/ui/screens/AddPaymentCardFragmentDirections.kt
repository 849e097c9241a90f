package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.domain.entities.CreditCard

/** Navigation from the added card on to registering it as a payment method; the card goes as "paymentCard". */
class AddPaymentCardFragmentDirections private constructor() {

    private data class ActionFragmentAddPaymentCardToFragmentRegisterPayment(
        val paymentCard: CreditCard
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragmentAddPaymentCard_to_fragmentRegisterPayment

        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("paymentCard", paymentCard) }
    }

    companion object {
        fun actionFragmentAddPaymentCardToFragmentRegisterPayment(paymentCard: CreditCard): NavDirections =
            ActionFragmentAddPaymentCardToFragmentRegisterPayment(paymentCard)
    }
}
