package reducer

import app.address.actions.FormState
import app.address.actions.SelectDigitalUsage
import app.address.actions.SelectLocation
import app.address.actions.SelectTaxRegimen
import app.address.actions.SetPostCode
import app.address.actions.ShowingForm

/**
 * Exposes one LocationTypeReducer instance so callers can reach its extension functions.
 */
class ReducerDelegateWrapper(val reducerDelegate: LocationTypeReducer) {

    /**
     * Folds one item of the invoice form flow into the state: a new state replaces the current
     * one, an action updates the form being shown; anything else leaves the state as it is.
     */
    fun reduce(state: FormState, action: Any): FormState = when (action) {
        is FormState -> action
        is SelectLocation -> if (state is ShowingForm && state.countryLocation != null) {
            state.copy(
                countryLocation = with(reducerDelegate) {
                    state.countryLocation.selectLocationType(action.locationType, action.selectedValue, action.items)
                }
            )
        } else {
            state
        }
        is SetPostCode -> if (state is ShowingForm) state.copy(countryLocation = action.countryLocation) else state
        // A new regimen brings its own usages, so the usage picked before is cleared.
        is SelectTaxRegimen -> if (state is ShowingForm) {
            state.copy(
                selectedInvoiceTaxRegimen = action.itemSelected,
                digitalInvoiceUsages = action.digitalInvoiceUsages,
                selectedDigitalInvoiceUsage = null
            )
        } else {
            state
        }
        is SelectDigitalUsage -> if (state is ShowingForm) state.copy(selectedDigitalInvoiceUsage = action.itemSelected) else state
        else -> state
    }
}
