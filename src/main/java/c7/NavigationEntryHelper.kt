package c7

import app.flow.ChangeReceiver
import app.flow.FormState
import app.flow.ShowingForm
import app.flow.UpdateShippingInfo

/**
 * Folds what the order receiver form flow emits into the screen's state: a change of receiver or
 * of shipping info updates the form being shown; any other state replaces the current one.
 */
class NavigationEntryHelper {

    fun reduce(state: FormState, change: FormState): FormState =
        when {
            state is ShowingForm && change is ChangeReceiver ->
                state.copy(orderReceiverType = change.orderReceiverType)
            state is ShowingForm && change is UpdateShippingInfo ->
                state.copy(
                    shippingInfo = change.shippingInfo ?: state.shippingInfo,
                    fieldValues = change.fieldValues,
                    orderReceiverType = change.orderReceiverType
                )
            else -> change
        }
}
