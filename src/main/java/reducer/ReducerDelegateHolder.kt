package reducer

import actions.ClickAction
import app.address.actions.AddressFormState
import app.address.actions.EditingAddress
import app.address.actions.SelectLocationInCountry
import app.address.actions.SetPostCodeInLocation
import app.address.actions.ShowMap
import app.address.actions.ViewMode

/**
 * Exposes one LocationTypeReducer instance so callers can reach its extension functions.
 */
class ReducerDelegateHolder(val reducerDelegate: LocationTypeReducer) {

    /**
     * Folds one item of the address form flow into the state: a new state replaces the current
     * one; location actions update the address being edited; anything else leaves the state as
     * it is.
     */
    fun reduce(state: AddressFormState, action: Any): AddressFormState {
        if (action is AddressFormState) {
            return action
        }
        if (state !is EditingAddress) {
            return state
        }
        return when (action) {
            is SelectLocationInCountry -> state.copy(
                countryLocation = with(reducerDelegate) {
                    state.countryLocation.selectLocationType(action.locationType, action.selectedValue, action.items)
                }
            )
            // Leaving the map goes back to the form.
            ClickAction -> state.copy(phase = ViewMode.SHOWING_FORM)
            is SetPostCodeInLocation -> state.copy(countryLocation = action.countryLocation)
            is ShowMap -> state.copy(
                phase = ViewMode.SHOWING_MAP,
                address = action.address ?: state.address,
                geocodedLocation = action.geocodedLocation
            )
            else -> state
        }
    }
}
