/*
 * Turns overlay events into snackbars in the fragment's snack container: Idle gives the generic
 * request error, and ShowNotValidAccountError shows its own message.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.address.actions.AddressState
import app.address.actions.ShowNotValidAccountError
import kotlinx.coroutines.flow.FlowCollector

internal class OverlayEventHandler(
    private val fragment: RegisterLoyaltyFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        with(fragment) {
            // Runs for every value, so an unmatched value only closes the loader.
            loaderDialog.dismissLoader()

            when (value) {
                AddressState.Idle -> {
                    overlayManager.showRequestErrorSnackBar(binding!!.clSnackContainer)
                }

                is ShowNotValidAccountError -> {
                    with(overlayManager) { binding!!.clSnackContainer.showErrorSnackBar(value.message) }
                }
            }
        }
    }
}
