/*
 * Renders each AddressesState on AddressesFragment. Loading turns on the fragment's loading
 * indicator. A list of addresses fills the adapter or shows the empty-state group. Failure reveals
 * a retry section. Any other state leaves the screen unchanged.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import app.address.actions.AddressesState
import app.address.actions.AddressesStatus
import app.address.actions.ShowingAddresses
import app.ui.compose.ClickHandler

class AddressesStateCollector(
    private val fragment: AddressesFragment,
) {

    fun emit(
        state: AddressesState,
    ) {
        when (state) {
            AddressesStatus.Loading -> AddressesFragment.setLoading(fragment, true)
            is ShowingAddresses -> {
                AddressesFragment.setLoading(fragment, false)
                // A non-empty list hides the empty-state group and shows the list. An empty one
                // swaps the two and does not touch the adapter's previous addresses.
                if (state.addresses.isNotEmpty()) {
                    fragment.adapter.addresses = state.addresses
                    fragment.adapter.showWarning = fragment.storeConfig.addressNormalizationEnabled
                    fragment.adapter.notifyDataSetChanged()
                    fragment.binding!!.group.visibility = View.GONE
                    fragment.binding!!.recyclerView.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.group.visibility = View.VISIBLE
                    fragment.binding!!.recyclerView.visibility = View.GONE
                }
                // This is set in both branches, so the default-address click handler always
                // matches the latest state.
                fragment.adapter.onSetDefaultClick = fragment.onSelectDefaultAddress(state)
            }

            AddressesStatus.Failed -> {
                AddressesFragment.setLoading(fragment, false)
                val sectionLayoutTop = fragment.binding!!.adContainer
                sectionLayoutTop.root.visibility = View.VISIBLE
                sectionLayoutTop.llRetry.setOnClickListener(
                    ClickHandler(18, sectionLayoutTop, fragment)
                )
            }

            else -> Unit
        }
    }
}
