/*
 * Emits the single PaymentActionStart instance into whichever collector is passed in.
 */
package app.myaccount.coroutines

import app.address.actions.PaymentActionStart
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodsEmitLambda {
    suspend fun emitStart(collector: FlowCollector<Any?>) {
        collector.emit(PaymentActionStart.INSTANCE)
    }
}
