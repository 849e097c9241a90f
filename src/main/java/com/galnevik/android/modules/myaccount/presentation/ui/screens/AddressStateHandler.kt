/*
 * Applies one address state to the add-card screen. The loading state shows the loader. A card
 * form state hides the loader, shows the formatted selected address and sets the address text's
 * click handler, which is built from the screen and that state.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.address.actions.AddressState
import app.address.actions.LoadingState
import app.address.actions.ShowingCardForm
import app.ui.compose.ClickHandler

class AddressStateHandler(
    private val data: AddressState,
    private val screen: AddCardFragment,
) {
    fun handle() {
        if (data == LoadingState.INSTANCE) {
            screen.loaderDialog.showLoader()
        } else if (data is ShowingCardForm) {
            screen.loaderDialog.dismissLoader()
            val state = data as ShowingCardForm
            val binding = screen.binding!!
            val addressText = binding.addressLayout.tvAddress
            val addressFormatter = screen.addressFormatter
            val address = state.selectedAddress
            // A null selected address clears the text, so no earlier address stays on screen.
            addressText.text = if (address != null) addressFormatter.format(address, false) else null
            binding.addressLayout.tvAddress.setOnClickListener(ClickHandler(17, screen, state))
        }
    }
}
