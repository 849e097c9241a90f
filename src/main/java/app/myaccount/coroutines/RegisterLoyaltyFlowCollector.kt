package app.myaccount.coroutines

import app.address.actions.Register
import app.address.actions.RegisterLoyaltyAction
import app.address.actions.ShowGenericError
import app.address.actions.ShowNotValidAccountError
import app.address.actions.ShowingBenefitSuccess
import app.checkout2.FailureMessageException
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterLoyaltyFlowCollector(
    private val downstream: FlowCollector<UiState>,
    private val viewModel: RegisterLoyaltyViewModel,
) : FlowCollector<RegisterLoyaltyAction> {
    override suspend fun emit(value: RegisterLoyaltyAction) {
        when (value) {
            is Register -> {
                runCatching {
                    // Any throwable, including cancellation, is caught here and routed to an error
                    // output.
                    val response = viewModel.registerLoyalty.benefitsRepository.register(value.type, value.accountNumber)
                    downstream.emit(ShowingBenefitSuccess(response))
                }.onFailure { exception ->
                    when (exception) {
                        is FailureMessageException -> viewModel.outputChannel.emit(ShowNotValidAccountError(exception.message))
                        else -> viewModel.outputChannel.emit(ShowGenericError)
                    }
                }
            }
        }
    }
}
