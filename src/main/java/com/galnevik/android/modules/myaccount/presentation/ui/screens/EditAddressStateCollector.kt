package com.galnevik.android.modules.myaccount.presentation.ui.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Collects the edit view model's state and effects in the given scope: the form state goes to
 * AddressFormStateCollector, the effects to MyAccountEventHandler.
 */
internal class EditAddressStateCollector(
    private val owner: EditAddressFragment
) {
    fun collect(scope: CoroutineScope) {
        scope.launch {
            owner.viewModel.state.collect { AddressFormStateCollector(owner).collect(it) }
        }
        scope.launch {
            owner.viewModel.effects.collect { MyAccountEventHandler(it, owner).handle() }
        }
    }
}
