/*
 * Turns benefits events into benefits states: each value of flow passes through
 * MyBenefitsFlowCollectorInternal, which fetches through viewModel and writes states to this
 * collector. Suspends until flow completes.
 */
package app.myaccount.coroutines

import app.address.actions.BenefitsEvent
import app.address.actions.BenefitsState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyBenefitsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BenefitsState>.collectBenefits(
    flow: Flow<BenefitsEvent>,
    viewModel: MyBenefitsViewModel,
) {
    val collector = MyBenefitsFlowCollectorInternal(this, viewModel)
    flow.collect(collector)
}
