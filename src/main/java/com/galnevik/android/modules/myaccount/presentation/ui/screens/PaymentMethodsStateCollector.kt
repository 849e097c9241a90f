/*
 * Applies the payment list state to PaymentMethodsFragment: a failure shows a retry layout, a
 * started load shows the loader, and a ShowingPayments state replaces the adapter's items.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import app.myaccount.adapters.Tagged
import app.address.actions.CardAction
import app.address.actions.LoadStatus
import app.address.actions.PaymentListState
import app.address.actions.ShowingPayments

class PaymentMethodsStateCollector(private val fragment: PaymentMethodsFragment) {
    /**
     * Failed shows the retry layout and Started only toggles the loader; both return before the
     * adapter is touched.
     */
    fun handle(state: PaymentListState) {
        val payments = if (state == LoadStatus.Failed) {
            fragment.setLoading(false)
            val binding = fragment.binding
            val errorView = binding.errorLayout
            errorView.root.setVisibility(View.VISIBLE)
            errorView.llRetry.setOnClickListener { fragment.viewModel.handleIntent(CardAction.Load) }
            return
        } else {
            if (state == LoadStatus.Started) {
                fragment.setLoading(true)
                return
            }
            // Any other state returns without touching the loader or the adapter.
            if (state !is ShowingPayments) return

            (state as ShowingPayments).paymentMethods
        }

        fragment.adapter.apply {
            // Items that are not Tagged are dropped, and the whole list is redrawn.
            items = payments.filterIsInstance<Tagged>()
            notifyDataSetChanged()
        }
        // The loader is turned off only after the new items are set.
        fragment.setLoading(false)
    }
}
