package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import android.widget.LinearLayout
import actions.InvoiceDataState
import app.address.actions.RetryDelay
import app.address.actions.ShowingInvoiceDataList
import app.ui.compose.ClickHandler

/**
 * Maps invoice list states onto the InvoiceDataFragment's views.
 */
class InvoiceDataStateHandler(
    private val fragment: InvoiceDataFragment
) {
    fun handle(state: InvoiceDataState) {
        when (state) {
            RetryDelay.Loading -> fragment.setLoading(true)
            is ShowingInvoiceDataList -> {
                fragment.setLoading(false)
                val invoices = state.list
                // An empty list shows the empty group and hides the list; a non-empty list hides
                // the group but does not set the list's visibility back, so it relies on it not
                // having been hidden earlier.
                if (invoices.isNotEmpty()) {
                    fragment.binding.group.visibility = View.GONE
                    fragment.adapter.invoices = invoices
                    // The whole list is replaced, so every row is redrawn.
                    fragment.adapter.notifyDataSetChanged()
                } else {
                    fragment.binding.group.visibility = View.VISIBLE
                    fragment.binding.recyclerView.visibility = View.GONE
                }
            }
            RetryDelay.Retry -> {
                fragment.setLoading(false)
                val adBinding = fragment.binding.adContainer
                adBinding.c().visibility = View.VISIBLE
                (adBinding.g as LinearLayout).setOnClickListener(ClickHandler(21, adBinding, fragment))
            }
            else -> Unit
        }
    }
}
