/*
 * Collects the given flow through a RegisterLoyaltyFlowCollector built from the downstream
 * collector and loyalty view model, and suspends until the flow completes or fails.
 */
package app.myaccount.coroutines

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal suspend fun RegisterLoyaltyCollector(
    collector: FlowCollector<Any?>,
    flow: Flow<Any?>,
    viewModel: RegisterLoyaltyViewModel
) {
    flow.collect(RegisterLoyaltyFlowCollector(collector, viewModel) as FlowCollector<Any?>)
}
