package app.myaccount.coroutines

import app.address.actions.AddressEvent
import app.address.actions.AddressState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import kotlinx.coroutines.flow.FlowCollector
import util.FlowUtils

/**
 * Suspend block of [EditAddressViewModel] that handles an [AddressState.ConfirmAddress] value.
 *
 * When geocoding is enabled and the formatted address is not empty, its coordinates are looked
 * up; the address and the coordinates (or null) are then emitted as an [AddressEvent.ShowMap].
 */
class EditAddressFetchLambda(
    private val stateHolder: AddressState,
    private val viewModel: EditAddressViewModel,
    private val events: FlowCollector<Any?>,
) {
    suspend operator fun invoke() {
        // Throws ClassCastException unless the holder is a ConfirmAddress.
        val confirm = stateHolder as AddressState.ConfirmAddress
        val address = confirm.address
        val formattedAddress = confirm.formattedAddress

        // An empty formatted address or disabled geocoding skips the lookup, so the map event
        // carries null coordinates.
        val latitudeAndLongitude =
            if (viewModel.geocodeAddress.config.geocodingEnabled && formattedAddress.isNotEmpty()) {
                viewModel.geocodeAddress(address = formattedAddress)
            } else {
                null
            }

        // The map event is always emitted, with or without coordinates.
        FlowUtils.emitEvent(events, AddressEvent.ShowMap(address, latitudeAndLongitude))
    }
}
