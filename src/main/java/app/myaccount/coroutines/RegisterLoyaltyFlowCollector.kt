/*
 * Handles loyalty account actions. A Register action stores its type and account number through
 * the benefits repository, then reports ShowingBenefitSuccess downstream. Failures go to the view
 * model's outputChannel instead of downstream.
 */
package app.myaccount.coroutines

import app.address.actions.Register
import app.address.actions.AddressState
import app.address.actions.BenefitState
import app.address.actions.LoyaltyAccountAction
import app.address.actions.ShowNotValidAccountError
import app.address.actions.ShowingBenefitSuccess
import app.error.MessageException
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterLoyaltyFlowCollector(
    private val downstream: FlowCollector<BenefitState>,
    private val viewModel: RegisterLoyaltyViewModel,
) : FlowCollector<LoyaltyAccountAction> {
    override suspend fun emit(value: LoyaltyAccountAction) {
        when (value) {
            is Register -> {
                runCatching {
                    // Any throwable other than cancellation is routed to an error output.
                    val response = viewModel.registerLoyalty.benefitsRepository.setLoyaltyAccount(value.type, value.accountNumber)
                    downstream.emit(ShowingBenefitSuccess(response))
                }.onFailure { exception ->
                    if (exception is CancellationException) throw exception
                    // A MessageException's message is shown as ShowNotValidAccountError; any other
                    // failure emits AddressState.Idle.
                    when (exception) {
                        is MessageException -> viewModel.outputChannel.emit(ShowNotValidAccountError(exception.message))
                        else -> viewModel.outputChannel.emit(AddressState.Idle)
                    }
                }
            }
        }
    }
}
