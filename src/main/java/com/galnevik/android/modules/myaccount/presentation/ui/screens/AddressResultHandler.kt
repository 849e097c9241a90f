/*
 * Turns a result bundle from an address screen into a confirmation message and a view-model
 * action. kind picks add (0), update (1) or delete (any other value). The message always reaches
 * the callback, but an action is dispatched only when the bundle holds an "address".
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import uistate.AddAddressAction
import app.address.actions.DeleteAddressAction
import app.address.actions.UpdateAddress
import android.os.Bundle
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.domain.entities.Address

class AddressResultHandler(
    private val kind: Int,
    private val callback: (String) -> Unit,
    private val fragment: AddressesFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        // The key argument is never read, so kind alone picks the branch; for example, kind 2 or
        // -1 both take the delete path.
        when (kind) {
            0 -> {
                val address = bundle.getParcelable<Address>("address")
                val message = fragment.getString(R.string.label_addressAdded)
                callback(message)
                if (address != null) {
                    fragment.viewModel.dispatch(AddAddressAction(address))
                }
            }
            1 -> {
                val address = bundle.getParcelable<Address>("address")
                val message = fragment.getString(R.string.label_addressUpdated)
                callback(message)
                if (address != null) {
                    fragment.viewModel.dispatch(UpdateAddress(address))
                }
            }
            else -> {
                val address = bundle.getParcelable<Address>("address")
                val message = fragment.getString(R.string.label_addressDeleted)
                callback(message)
                if (address != null) {
                    // Delete sends only the address id, while add and update send the whole
                    // Address.
                    fragment.viewModel.dispatch(DeleteAddressAction(address.id))
                }
            }
        }
    }
}
