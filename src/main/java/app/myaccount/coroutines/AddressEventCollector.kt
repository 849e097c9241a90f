/*
 * Routes each address action either to the downstream collector or into the view model. The first
 * load event emits Loading, then the loaded list or Failed. A default-address selection is emitted
 * before it is saved; if saving fails, it is rolled back and RequestError goes to resultFlow. Add,
 * delete and update actions pass through unchanged. The second load event and update requests go
 * to the view model's OTP check, and an action matching no branch produces no output.
 */
package app.myaccount.coroutines

import uistate.AddAddressAction
import app.address.actions.AddressAction
import app.address.actions.AddressesCommand
import app.address.actions.AddressesStatus
import app.address.actions.DeleteAddressAction
import app.address.actions.LoadEvent
import app.address.actions.RequestUpdate
import app.address.actions.SelectDefaultAddress
import app.address.actions.ShowingAddresses
import app.address.actions.UpdateAddress
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddressesViewModel
import flowutils.emitTo
import flowutils.emitValue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts as the collector of an AddressAction flow and writes everything it derives into downstream,
 * which it does not own.
 */
internal class AddressEventCollector(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: AddressesViewModel
) : FlowCollector<AddressAction> {
    override suspend fun emit(value: AddressAction) {
        // Branches are tried from top to bottom and only the first match runs; equality checks
        // pick out the two LoadEvent values, and type checks pick out the rest.
        when {
            // Failed replaces the Loading status when loading throws; coroutine cancellation is
            // rethrown.
            value == LoadEvent.FIRST -> {
                try {
                    downstream.emitValue(AddressesStatus.Loading)
                    val addresses = viewModel.getAddresses.repository.loadAddresses()
                    downstream.emitValue(ShowingAddresses(addresses))
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Throwable) {
                    downstream.emitValue(AddressesStatus.Failed)
                }
            }

            value is SelectDefaultAddress -> {
                runCatching {
                    downstream.emitTo(value)
                    viewModel.setDefaultAddress.repository.setDefaultAddress(value.address.id)
                }.fold(
                    onSuccess = {},
                    onFailure = {
                        // Restore the previous default when saving the new one fails
                        value.previousDefault?.let { previous ->
                            downstream.emitTo(SelectDefaultAddress(previous, previous))
                        }
                        viewModel.resultFlow.emit(AddressesCommand.RequestError)
                    }
                )
            }

            value is AddAddressAction || value is DeleteAddressAction || value is UpdateAddress -> downstream.emitTo(value)
            // LoadEvent.SECOND passes null, RequestUpdate passes its address, into the same OTP
            // check.
            value == LoadEvent.SECOND -> viewModel.checkOtpAndSetDefault(null)
            value is RequestUpdate -> viewModel.checkOtpAndSetDefault(value.address)
        }
    }
}
