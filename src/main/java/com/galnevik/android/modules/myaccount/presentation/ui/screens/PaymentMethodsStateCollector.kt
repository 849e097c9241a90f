package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import paymentstate.PaymentMethodsState

class PaymentMethodsStateCollector(private val fragment: PaymentMethodsFragment) {
    /**
     * EMPTY shows the retry layout and LOADING only toggles the loader; both return before the
     * adapter is touched.
     */
    fun handle(state: PaymentMethodsState) {
        val payments = if (state == PaymentMethodsState.EMPTY) {
            PaymentMethodsFragment.setLoading(fragment, false)
            val binding = fragment.binding
            val errorView = binding.errorLayout
            errorView.root.setVisibility(View.VISIBLE)
            errorView.retryLayout.setOnClickListener { fragment.getPaymentMethods() }
            return
        } else {
            if (state == PaymentMethodsState.LOADING) {
                PaymentMethodsFragment.setLoading(fragment, true)
                return
            }
            // Any other state is dropped without changing the loader or the list.
            if (state !is PaymentMethodsState.ShowingPayments) return

            (state as PaymentMethodsState.ShowingPayments).paymentMethods
        }

        fragment.adapter.apply {
            setPayments(payments)
            // The whole list is redrawn, since the adapter gets no item-level change information.
            notifyDataSetChanged()
        }
        PaymentMethodsFragment.setLoading(fragment, false)
    }
}
