/*
 * Handles each benefits event for collectBenefits. On LoadBenefits it emits BenefitsLoading,
 * fetches loyalty benefits from viewModel.getBenefits, then emits ShowingBenefits with the result.
 * Any event other than LoadBenefits emits nothing.
 */
package app.myaccount.coroutines

import app.address.actions.BenefitsEvent
import app.address.actions.BenefitsLoading
import app.address.actions.BenefitsState
import app.address.actions.LoadBenefits
import app.address.actions.ShowingBenefits
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyBenefitsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class MyBenefitsFlowCollectorInternal(
    private val downstream: FlowCollector<BenefitsState>,
    private val viewModel: MyBenefitsViewModel,
) : FlowCollector<BenefitsEvent> {
    override suspend fun emit(value: BenefitsEvent) {
        when (value) {
            LoadBenefits -> {
                // The fetch and both downstream emits share one runCatching, so a throw from any
                // of them leads to the empty ShowingBenefits, even a failing emit of the loading
                // state.
                runCatching {
                    downstream.emit(BenefitsLoading)
                    val response = viewModel.getBenefits.getLoyaltyBenefits()
                    downstream.emit(ShowingBenefits(response))
                }.onFailure {
                    // The state has no error case: a failed fetch ends the loading with no benefits listed.
                    downstream.emit(ShowingBenefits(emptyList()))
                }
            }
        }
    }
}
