/*
 * Updates an address from an UpdateAddressFields state through the view model's updateAddress
 * repository, then emits an AddressSavedEvent.
 */
package app.myaccount.coroutines

import app.address.actions.AddressSavedEvent
import app.address.actions.UpdateAddressFields
import flowutils.FlowUtils.emitState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import kotlinx.coroutines.flow.FlowCollector

class EditAddressSaveContinuation(
    private val state: Any,
    private val viewModel: EditAddressViewModel,
    private val collector: FlowCollector<Any?>,
) {
    suspend operator fun invoke() {
        val addressRepository = viewModel.updateAddress.repository
        val updateAddress = state as UpdateAddressFields
        val address = addressRepository.updateAddress(updateAddress.address, updateAddress.fields)
        // The event carries the address returned by the repository rather than the one in the
        // state, so it reflects what the update produced.
        emitState(collector, AddressSavedEvent(address))
    }
}
