/*
 * Builds the address screens' callbacks: a disposable effect that reruns a block on every
 * lifecycle start, a success snackbar shown in the fragment's coordinator layout, and a
 * default-address picker that reports the old and new default to the view model.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.address.actions.ShowingAddresses
import app.address.actions.SelectDefaultAddress
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galnevik.android.modules.myaccount.domain.entities.Address
import app.editaddress.MessagePresenter

/*
 * Lambda implementations for the address screens
 */

// Calls [onStarted] each time [lifecycleOwner] is started, until the effect is disposed
internal fun DisposableEffectScope.onStartLifeCycleObserver(
    lifecycleOwner: LifecycleOwner,
    onStarted: () -> Unit
): DisposableEffectResult {
    // Adding the observer to a lifecycle that is already started replays the start event, so
    // onStarted runs at once.
    val observer = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            onStarted()
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)

    return onDispose {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

internal fun AddressesFragment.successSnackBarCallback(
    overlayManager: MessagePresenter
): (String) -> Unit = { message ->
    with(overlayManager) { binding!!.coordinatorLayout.showSuccessSnackBar(message) }
}

/**
 * For example, with A as default, picking B dispatches previous A and new B; with no default,
 * previous is null.
 */
internal fun AddressesFragment.onSelectDefaultAddress(
    uiState: ShowingAddresses
): (Address) -> Unit = { address ->
    uiState
        .addresses
        .firstOrNull { it.defaultForShipping }
        .also { oldDefault ->
            viewModel.dispatch(
                SelectDefaultAddress(
                    previousDefault = oldDefault,
                    address = address
                )
            )
        }
}
