/*
 * Deletes the address carried by a DeleteAddress state through the view model's deleteAddress
 * repository, then emits an AddressDeletedEvent holding that same address.
 */
package app.myaccount.coroutines

import app.address.actions.AddressDeletedEvent
import app.address.actions.DeleteAddress
import flowutils.FlowUtils.emitState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import kotlinx.coroutines.flow.FlowCollector

class EditAddressLoadContinuation(
    private val state: Any,
    private val viewModel: EditAddressViewModel,
    private val collector: FlowCollector<Any?>,
) {
    suspend operator fun invoke() {
        val deleteAddress = state as DeleteAddress
        val address = deleteAddress.address
        val settings = viewModel.deleteAddress
        settings.repository.deleteAddress(address.id)
        // This is sent only after the repository call returns, so a failed deletion emits nothing.
        emitState(collector, AddressDeletedEvent(address))
    }
}
