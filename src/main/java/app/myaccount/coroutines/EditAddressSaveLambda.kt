package app.myaccount.coroutines

import account.model.AddressLevel
import app.address.actions.AddressErrorEvent
import app.address.actions.AddressSavedEvent
import app.address.actions.AddressFormLoadingState
import app.address.actions.EditingAddress
import app.address.actions.LoadForm
import app.address.actions.ViewMode
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import kotlinx.coroutines.flow.FlowCollector
import flowutils.FlowUtils

/**
 * Suspend block of [EditAddressViewModel] that handles an [AddressState.LoadForm] value.
 *
 * It first emits the loading state. When an address is given and an update is forced, the
 * address is saved and an [AddressEvent.AddressSavedEvent] is emitted. Otherwise the address
 * form is loaded and the editing state is emitted; for a new address on a form with a post
 * code, an error event is sent to the view model's loading flow.
 */
class EditAddressSaveLambda(
    private val addressState: Any,
    private val viewModel: EditAddressViewModel,
    private val events: FlowCollector<Any?>,
) {
    suspend operator fun invoke() {
        // The loading state goes out first, before any save or form fetch, so the view shows
        // progress whatever branch follows.
        FlowUtils.emitValue(events, AddressFormLoadingState.INSTANCE)

        // The cast throws ClassCastException for any other AddressState, so callers must only
        // build this with a LoadForm.
        val loadForm = addressState as LoadForm

        val currentAddress = loadForm.address
        val forceUpdate = loadForm.isForceUpdate

        // Saving needs both an address and a forced update; an address without the flag only
        // refills the form.
        if (currentAddress != null && forceUpdate) {
            val addressFormValues = currentAddress.toMap()
            val updateResult = viewModel.updateAddress.repository.updateAddress(currentAddress, addressFormValues)
            FlowUtils.emitValue(events, AddressSavedEvent(updateResult))
        } else {
            val getAddressForm = viewModel.getAddressForm.getTaxInfoForm()

            // Existing address values take priority over the form's initial values, which apply
            // only for a new address.
            val formValues: Map<String, Any> = currentAddress?.toMap()
                ?: getAddressForm.initialValues

            // A new address passes an empty location map, so getCountryLocation starts from no
            // selected levels.
            val locations: Map<AddressLevel, String> =
                currentAddress?.let {
                    mapOf(
                        AddressLevel.REGION to it.region,
                        AddressLevel.CITY to it.city,
                        AddressLevel.MUNICIPALITY to it.municipality,
                        AddressLevel.NEIGHBORHOOD to it.neighborhood,
                    )
                } ?: emptyMap()

            val formLocations = viewModel.getCountryLocation.loadLocations(locations)
            val hasPostCode = getAddressForm.hasPostCode

            FlowUtils.emitValue(
                events,
                EditingAddress(
                    phase = ViewMode.SHOWING_FORM,
                    form = getAddressForm.form,
                    countryLocation = formLocations,
                    initialValues = formValues,
                    address = currentAddress,
                    geocodedLocation = null,
                ),
            )

            // Sent after the editing state, to the loading flow rather than events, and only for a
            // new address on a post code form.
            if (currentAddress == null && hasPostCode) {
                viewModel.loadingFlow.emit(AddressErrorEvent.PostCodeRequired)
            }
        }
    }
}
