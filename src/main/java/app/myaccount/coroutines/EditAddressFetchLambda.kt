package app.myaccount.coroutines

import app.address.actions.ConfirmAddress
import app.address.actions.ShowMap
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import kotlinx.coroutines.flow.FlowCollector
import flowutils.FlowUtils

/**
 * Suspend block of [EditAddressViewModel] that handles an [AddressState.ConfirmAddress] value.
 *
 * When geocoding is enabled and the formatted address is not empty, its coordinates are looked
 * up; the address and the coordinates (or null) are then emitted as an [AddressEvent.ShowMap].
 */
class EditAddressFetchLambda(
    private val stateHolder: Any,
    private val viewModel: EditAddressViewModel,
    private val events: FlowCollector<Any?>,
) {
    suspend operator fun invoke() {
        // Throws ClassCastException unless the holder is a ConfirmAddress.
        val confirm = stateHolder as ConfirmAddress
        val address = confirm.address
        val formattedAddress = confirm.formattedAddress

        // An empty formatted address or disabled geocoding skips the lookup, so the map event
        // carries null coordinates.
        val latitudeAndLongitude =
            if (viewModel.geocodeAddress.store.addressNormalizationEnabled && formattedAddress.isNotEmpty()) {
                viewModel.geocodeAddress.repository.geocodeAddress(address = formattedAddress)
            } else {
                null
            }

        // The map event is always emitted, with or without coordinates.
        FlowUtils.emitEvent(events, ShowMap(address, latitudeAndLongitude))
    }
}
