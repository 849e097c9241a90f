package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import app.address.actions.AddressAction
import app.address.actions.AddressesState
import app.address.actions.AddressesStatus
import app.address.actions.LoadEvent

/**
 * Reducer of the address list: a load request shows the spinner; other actions keep the state.
 */
class AddressesReducer {
    fun reduce(current: AddressesState, action: AddressAction): AddressesState =
        if (action is LoadEvent) AddressesStatus.Loading else current
}
