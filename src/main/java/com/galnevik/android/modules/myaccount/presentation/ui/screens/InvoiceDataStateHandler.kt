/*
 * Applies invoice-list states to InvoiceDataFragment: Loading turns its loading display on, while
 * a shown list and Retry turn it off. A shown list then fills the adapter or reveals the empty
 * group, and Retry reveals the ad container's retry row.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import android.widget.LinearLayout
import app.address.actions.InvoiceDataListState
import app.address.actions.InvoiceDataStatus
import app.address.actions.ShowingInvoiceDataList
import app.ui.compose.ClickHandler
import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData

class InvoiceDataStateHandler(
    private val fragment: InvoiceDataFragment
) {
    fun handle(state: InvoiceDataListState) {
        when (state) {
            InvoiceDataStatus.Loading -> InvoiceDataFragment.setLoading(fragment, true)
            is ShowingInvoiceDataList -> {
                InvoiceDataFragment.setLoading(fragment, false)
                // Entries that are not InvoiceData are dropped, so a list holding only other types
                // takes the empty branch.
                val invoices = state.list.filterIsInstance<InvoiceData>()
                // An empty list shows the empty group and hides the list; a non-empty list hides
                // the group and shows the list again.
                if (invoices.isNotEmpty()) {
                    fragment.binding!!.group.visibility = View.GONE
                    fragment.binding!!.recyclerView.visibility = View.VISIBLE
                    fragment.adapter.invoices = invoices
                    // The adapter's list is replaced whole, so every row is redrawn.
                    fragment.adapter.notifyDataSetChanged()
                } else {
                    fragment.binding!!.group.visibility = View.VISIBLE
                    fragment.binding!!.recyclerView.visibility = View.GONE
                }
            }
            InvoiceDataStatus.Retry -> {
                InvoiceDataFragment.setLoading(fragment, false)
                val adBinding = fragment.binding!!.adContainer
                adBinding.root.visibility = View.VISIBLE
                // The click handler gets the container binding along with the fragment.
                adBinding.llRetry.setOnClickListener(ClickHandler(21, adBinding, fragment))
            }
            else -> Unit
        }
    }
}
