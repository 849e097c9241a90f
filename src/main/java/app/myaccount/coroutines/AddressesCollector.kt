/*
 * Collects the address action flow through an AddressEventCollector built from the caller's
 * collector and the view model, and suspends until that flow completes.
 */
package app.myaccount.coroutines

import app.address.actions.AddressUserAction
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddressesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddressesCollector(
    private val flow: Flow<AddressUserAction>,
    private val viewModel: AddressesViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(AddressEventCollector(collector, viewModel))
    }
}
