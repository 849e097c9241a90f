/*
 * Wraps a flow so that collecting it hands every element to an AddPaymentEventHandler built from
 * the supplied collector and the view model.
 */
package app.myaccount.coroutines

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddPaymentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddPaymentActionsCollector(
    private val flow: Flow<Any?>,
    private val viewModel: AddPaymentViewModel,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(AddPaymentEventHandler(collector, viewModel))
    }
}
