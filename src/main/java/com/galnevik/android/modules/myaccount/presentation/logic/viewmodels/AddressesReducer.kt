package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import app.address.actions.AddressesState
import app.address.actions.DeleteAddressAction
import app.address.actions.SelectDefaultAddress
import app.address.actions.ShowingAddresses
import app.address.actions.UpdateAddress
import uistate.AddAddressAction

/**
 * Reducer of the address list: a state that AddressEventCollector emits (loading, the customer's
 * addresses, a failed load) replaces the current one; an added, updated, deleted or newly default
 * address changes the list on screen; other actions keep the state.
 */
class AddressesReducer {
    fun reduce(current: AddressesState, action: Any?): AddressesState =
        when {
            action is AddressesState -> action
            current !is ShowingAddresses -> current
            action is AddAddressAction -> ShowingAddresses(current.addresses + action.address)
            action is UpdateAddress ->
                ShowingAddresses(current.addresses.map { if (it.id == action.address.id) action.address else it })
            // Exactly the chosen address becomes the default for shipping and billing.
            action is SelectDefaultAddress -> ShowingAddresses(
                current.addresses.map {
                    val selected = it.id == action.address.id
                    it.copy(defaultForShipping = selected, defaultForBilling = selected)
                }
            )
            action is DeleteAddressAction -> ShowingAddresses(current.addresses.filter { it.id != action.addressId })
            else -> current
        }
}
