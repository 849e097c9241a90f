package app.myaccount.coroutines

import account.model.AddressLevel
import app.address.actions.AddressEvent
import app.address.actions.AddressFormLoadingState
import app.address.actions.AddressLoadedState
import app.address.actions.AddressState
import app.address.actions.ViewMode
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import kotlinx.coroutines.flow.FlowCollector
import util.FlowUtils

/**
 * Suspend block of [EditAddressViewModel] that handles an [AddressState.LoadForm] value.
 *
 * It first emits the loading state. When an address is given and an update is forced, the
 * address is saved and an [AddressEvent.AddressSavedEvent] is emitted. Otherwise the address
 * form is loaded and the editing state is emitted; for a new address on a form with a post
 * code, an error event is sent to the view model's loading flow.
 */
class EditAddressSaveLambda(
    private val addressState: AddressState,
    private val viewModel: EditAddressViewModel,
    private val events: FlowCollector<Any?>,
) {
    suspend operator fun invoke() {
        // The loading state goes out first, before any save or form fetch, so the view shows
        // progress whatever branch follows.
        FlowUtils.emitValue(events, AddressFormLoadingState.INSTANCE)

        // The cast throws ClassCastException for any other AddressState, so callers must only
        // build this with a LoadForm.
        val loadForm = addressState as AddressState.LoadForm

        val currentAddress = loadForm.address
        val forceUpdate = loadForm.isForceUpdate

        // Saving needs both an address and a forced update; an address without the flag only
        // refills the form.
        if (currentAddress != null && forceUpdate) {
            val addressFormValues = currentAddress.toMap()
            val updateResult = viewModel.updateAddress(currentAddress, addressFormValues)
            FlowUtils.emitValue(events, AddressEvent.AddressSavedEvent(updateResult))
        } else {
            val getAddressForm = viewModel.getAddressForm()

            // Existing address values take priority over the form's initial values, which apply
            // only for a new address.
            val formValues: Map<String, Any?> = currentAddress?.toMap()
                ?: getAddressForm.initialValues

            // A new address passes an empty location map, so getCountryLocation starts from no
            // selected levels.
            val locations: Map<AddressLevel, String?> =
                currentAddress?.let {
                    mapOf(
                        AddressLevel.REGION to it.region,
                        AddressLevel.CITY to it.city,
                        AddressLevel.MUNICIPALITY to it.municipality,
                        AddressLevel.NEIGHBORHOOD to it.neighborhood,
                    )
                } ?: emptyMap()

            val formLocations = viewModel.getCountryLocation(locations)
            val hasPostCode = getAddressForm.hasPostCode

            FlowUtils.emitValue(
                events,
                AddressLoadedState.EditingAddress(
                    viewMode = ViewMode.SHOWING_FORM,
                    getAddressForm = getAddressForm.form,
                    locations = formLocations,
                    customerAddressFromForm = formValues,
                    currentAddress = currentAddress,
                ),
            )

            // Sent after the editing state, to the loading flow rather than events, and only for a
            // new address on a post code form.
            if (currentAddress == null && hasPostCode) {
                viewModel.loadingFlow.emit(AddressState.AddressErrorEvent)
            }
        }
    }
}
