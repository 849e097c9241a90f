/*
 * Collects the given CardState flow with a PaymentMethodsActionCollector, so each action is
 * handled through the view model and the resulting states reach the supplied collector.
 */
package app.myaccount.coroutines

import app.address.actions.CardState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodsCollectorLambda(
    private val flow: Flow<CardState>,
    private val viewModel: PaymentMethodsViewModel,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(PaymentMethodsActionCollector(collector, viewModel))
    }
}
