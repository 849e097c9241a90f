/*
 * Creates an address from an AddAddress state through the view model's addAddress repository, then
 * reports it to the collector as an AddressAddedEvent.
 */
package app.myaccount.coroutines

import app.address.actions.AddAddress
import app.address.actions.AddressAddedEvent
import country.settings.Country
import flowutils.FlowUtils.emitState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import kotlinx.coroutines.flow.FlowCollector

class EditAddressFetchContinuation(
    private val state: Any,
    private val viewModel: EditAddressViewModel,
    private val collector: FlowCollector<Any?>,
) {
    suspend operator fun invoke() {
        val settings = viewModel.addAddress
        // Any state that is not an AddAddress throws ClassCastException before the repository is
        // reached.
        val addAddress = state as AddAddress
        val fields = addAddress.fields.let { fields ->
            if (settings.country == Country.COLOMBIA) {
                fields.mapValues { entry ->
                    if (entry.key == "defaultShipping") true else entry.value
                }
            } else {
                fields
            }
        }
        val address = @Suppress("UNCHECKED_CAST") settings.repository.createAddress(fields as Map<String, Any>)
        emitState(collector, AddressAddedEvent(address))
    }
}
