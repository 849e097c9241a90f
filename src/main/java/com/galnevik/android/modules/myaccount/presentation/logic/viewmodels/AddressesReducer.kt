package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import app.address.actions.AddressAction
import app.address.actions.AddressesState
import app.address.actions.AddressesStatus
import app.address.actions.DeleteAddressAction
import app.address.actions.LoadEvent
import app.address.actions.SelectDefaultAddress
import app.address.actions.ShowingAddresses
import app.address.actions.UpdateAddress
import app.location.UserProfileUseCase
import kotlin.coroutines.cancellation.CancellationException
import uistate.AddAddressAction

/**
 * Reducer of the address list: a load request reads the customer's addresses (a failed read shows
 * the retry state); an added, updated, deleted or newly default address changes the list on
 * screen; other actions keep the state.
 */
class AddressesReducer(private val getAddresses: UserProfileUseCase) {
    suspend fun reduce(current: AddressesState, action: AddressAction): AddressesState =
        when {
            action == LoadEvent.FIRST -> try {
                ShowingAddresses(getAddresses())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AddressesStatus.Failed
            }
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
