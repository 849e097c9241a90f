package payment

import app.address.actions.CardState
import app.address.actions.PaymentListState

/**
 * Reducer of the payment methods screen. Lists, removals and PayPal links come through the view
 * model's collectors and events, so an intent keeps the state as it is.
 */
class ApiModule {
    fun reduce(state: PaymentListState, intent: CardState): PaymentListState = state
}
