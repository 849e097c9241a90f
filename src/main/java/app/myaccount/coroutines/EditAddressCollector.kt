/*
 * Routes each value from an upstream flow to the address-editing work that its type names. Six
 * action types go to a helper lambda or continuation that runs under the view model's
 * runWithErrorLogging. Location selection, post-code lookup and current-location geocoding are
 * handled inline. Results reach the UI in two ways: as actions on the downstream collector, or as
 * events on the view model's loadingFlow, which also carries the error and loading events.
 */
package app.myaccount.coroutines

import app.address.actions.AddAddress
import app.address.actions.AddressErrorEvent
import app.address.actions.ConfirmAddress
import app.address.actions.DeleteAddress
import app.address.actions.LoadForm
import app.address.actions.SelectAddressLocation
import app.address.actions.SetAddressPostCode
import app.address.actions.SetPostCodeInLocation
import app.address.actions.UpdateAddressFields
import app.address.actions.SelectLocationInCountry
import app.address.actions.UpdateForm
import account.model.LocationItem
import app.address.actions.UseCurrentLocation
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import app.checkout2.CheckoutException
import flowutils.emitAction
import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector

class EditAddressCollector(
    val collector: FlowCollector<Any?>,
    val viewModel: EditAddressViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values of any other type fall through to the else branch and are ignored, so unrelated
        // items on the flow do not fail collection.
        when (value) {
            is LoadForm     -> viewModel.runWithErrorLogging(EditAddressSaveLambda(value, viewModel, collector)::invoke)
            is ConfirmAddress    -> viewModel.runWithErrorLogging(EditAddressFetchLambda(value, viewModel, collector)::invoke)
            is AddressErrorEvent     -> viewModel.runWithErrorLogging(CardListCollectLambda(collector)::invoke)
            is SelectAddressLocation -> runCatching {
                // Any failure here is logged and reported as ERROR, and the form is not updated.
                val updated = viewModel.getNextLocation.getLocations(value.locationType, value.countryLocation, value.selectedValue)
                // Each returned value is wrapped as a LocationItem that uses it for both
                // arguments, so a list of three names yields three items.
                collector.emitAction(SelectLocationInCountry(value.countryLocation, value.locationType, value.selectedValue, updated.map { LocationItem(it, it) }))
            }.onFailure {
                Timber.e(it)
                viewModel.loadingFlow.emit(AddressErrorEvent.RequestError)
            }
            is SetAddressPostCode -> {
                val result = runCatching {
                    val locations = viewModel.getLocationByPostCode.repository.resolvePostCodeAddress(value.postCode)
                    // An empty lookup result emits nothing at all, neither Loading nor an action,
                    // and the handler then returns as a success.
                    if (locations.isNotEmpty()) {
                        // Loading is announced only after a non-empty lookup and before the
                        // locations are resolved.
                        viewModel.loadingFlow.emit(AddressErrorEvent.Loading)
                        val loc = viewModel.getCountryLocation.loadLocations(locations)
                        collector.emitAction(SetPostCodeInLocation(value.postCode, loc))
                    }
                }
                // A successful run ends the handler here, and only a failure reaches the checks
                // below.
                val error = result.exceptionOrNull() ?: return
                // Only a CheckoutException gets the fallback. Any other failure is logged and
                // reported as RequestError, and no action is emitted.
                if (error !is CheckoutException) {
                    Timber.e(error)
                    viewModel.loadingFlow.emit(AddressErrorEvent.RequestError)
                } else {
                    // This lookup failure falls back to an address built from no locations
                    val loc = viewModel.getCountryLocation.loadLocations(emptyMap())
                    collector.emitAction(SetPostCodeInLocation(value.postCode, loc))
                }
            }
            is AddAddress    -> viewModel.runWithErrorLogging(EditAddressFetchContinuation(value, viewModel, collector)::invoke)
            is UpdateAddressFields     -> viewModel.runWithErrorLogging(EditAddressSaveContinuation(value, viewModel, collector)::invoke)
            is DeleteAddress     -> viewModel.runWithErrorLogging(EditAddressLoadContinuation(value, viewModel, collector)::invoke)
            is UseCurrentLocation -> {
                // Unlike the other inline branches, this one catches nothing, so an exception from
                // geocodeAddress leaves emit and reaches whoever collects the flow.
                val events = viewModel.loadingFlow
                val locations = viewModel.geocodeLocation.geocodeAddress(value.latLng)
                // The geocoded result goes to loadingFlow as UpdateForm rather than to the
                // downstream collector.
                events.emit(UpdateForm(locations))
            }
            else      -> Unit
        }
    }
}
