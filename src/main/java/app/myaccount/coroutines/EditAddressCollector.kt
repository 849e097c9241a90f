package app.myaccount.coroutines

import app.address.actions.AddAddress
import app.address.actions.AddressErrorEvent
import app.address.actions.ConfirmAddress
import actions.CurrentLocationResolved
import app.address.actions.DeleteAddress
import app.address.actions.LoadForm
import actions.PostCodeStatus
import app.address.actions.SelectLocation2
import app.address.actions.SetPostCode2
import app.address.actions.SetPostCodeInLocation
import app.address.actions.UpdateAddress2
import app.address.actions.UpdateForm
import app.address.actions.UseCurrentLocation
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import exceptions.PostCodeLookupException
import extensions.emitAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes each incoming action to the matching handler and emits the results through the outer
 * collector.
 */
class EditAddressCollector(
    val collector: FlowCollector<Any?>,
    val viewModel: EditAddressViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Types not listed fall to the else branch and are dropped without emitting anything.
        when (value) {
            is LoadForm     -> viewModel.runWithErrorLogging(EditAddressSaveLambda(value, viewModel, collector))
            is ConfirmAddress    -> viewModel.runWithErrorLogging(EditAddressFetchLambda(value, viewModel, collector))
            is AddressErrorEvent     -> viewModel.runWithErrorLogging(CardListCollectLambda(collector))
            is SelectLocation2 -> runCatching {
                // Any failure here is swallowed by runCatching, so the form is not updated and no
                // error is emitted.
                val updated = viewModel.locationUseCase.getLocations(value.locationType, value.countryLocation, value.selectedValue)
                collector.emitAction(UpdateForm(value.countryLocation, value.locationType, value.selectedValue, updated))
            }
            is SetPostCode2 -> {
                val result = runCatching {
                    val locations = viewModel.locationRepository.resolvePostCodeAddress(value.postCode)
                    // An empty lookup emits nothing: no status and no SetPostCodeInLocation.
                    if (locations.isNotEmpty()) {
                        // VALID is emitted before the address is built, so it can still reach
                        // events if building the address then fails.
                        viewModel.events.emit(PostCodeStatus.VALID)
                        val loc = viewModel.locationAddressUseCase.buildAddress(locations)
                        collector.emitAction(SetPostCodeInLocation(value.postCode, loc))
                    }
                }
                // On success there is nothing more to do, so the handler ends here.
                val error = result.exceptionOrNull() ?: return
                // Any other failure is reported and marked as ERROR, and no location is emitted
                // for it.
                if (error !is PostCodeLookupException) {
                    hz.c_2.a.c(error)
                    viewModel.events.emit(PostCodeStatus.ERROR)
                } else {
                    // This lookup failure falls back to an address built from no locations
                    val loc = viewModel.locationAddressUseCase.buildAddress(emptyMap())
                    collector.emitAction(SetPostCodeInLocation(value.postCode, loc))
                }
            }
            is AddAddress    -> viewModel.runWithErrorLogging(EditAddressSaveContinuation(value, viewModel, collector))
            is UpdateAddress2     -> viewModel.runWithErrorLogging(EditAddressLoadContinuation(value, viewModel, collector))
            is DeleteAddress     -> viewModel.runWithErrorLogging(EditAddressFetchContinuation(value, viewModel, collector))
            is UseCurrentLocation -> {
                // This branch has no runCatching, so a geocoding failure propagates to whoever
                // collects the flow.
                val events = viewModel.events
                val locations = viewModel.userAddressUseCase.geocodeAddress(value.latLng)
                events.emit(CurrentLocationResolved(locations))
            }
            else      -> Unit
        }
    }
}
