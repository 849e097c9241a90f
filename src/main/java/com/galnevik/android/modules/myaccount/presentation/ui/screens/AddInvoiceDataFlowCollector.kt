/*
 * Runs the screen-state collector for AddInvoiceDataFragment only while that fragment's lifecycle
 * is at least STARTED, with the fragment itself as the lifecycle owner.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class AddInvoiceDataFlowCollector(
    private val owner: AddInvoiceDataFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(owner) {
        // repeatOnLifecycle cancels the block when the fragment drops below STARTED and starts it
        // again each time the fragment returns to STARTED.
        @Suppress("UNCHECKED_CAST")
        repeatOnLifecycle(Lifecycle.State.STARTED, ScreenStateCollector(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
