/*
 * Works as a fragment result callback for AddCardFragment, taking the request key and result
 * bundle. The index fixed at construction picks the behaviour: index 0 ignores the bundle and
 * opens a new AddressFormFragment, and any other index forwards the chosen address to the view
 * model.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.os.Bundle
import app.address.actions.SelectAddressAction
import com.galnevik.android.modules.myaccount.domain.entities.Address
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class AddressResultListener(
    private val fragment: AddCardFragment,
    private val index: Int,
) : Lambda<Unit>(2), Function2<String, Bundle, Unit> {
    override fun invoke(p1: String, p2: Bundle) {
        when (index) {
            0 -> {
                val dialog = AddressFormFragment()
                dialog.b1(fragment.childFragmentManager, "AddAddress")
            }

            else -> {
                val result = p2
                val address = result.getParcelable<Address>("address")
                // If the bundle has no "address" entry, nothing happens: no action is sent and the
                // bottom sheet is left as it is.
                address?.let { foundAddress ->
                    fragment.viewModel.onAction(SelectAddressAction(foundAddress.id))
                    fragment.bottomSheet?.T0()
                }
            }
        }
    }
}
