/*
 * Emits CardAction.Load, the action that starts a full payment-methods load, into the given
 * collector.
 */
package app.myaccount.coroutines

import app.address.actions.CardAction
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodsEmitLambdaAlt {
    suspend fun emitLoad(collector: FlowCollector<Any?>) {
        collector.emit(CardAction.Load)
    }
}
