package app.myaccount.coroutines

import app.address.actions.PaymentAction
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddPaymentViewModel

/**
 * Suspend block of [AddPaymentViewModel] that emits [payload] into the view model's input flow.
 */
class AddPaymentLambda(
    private val viewModel: AddPaymentViewModel,
    private val payload: PaymentAction,
) {
    /**
     * Suspends until the input flow accepts the payload, so the caller's coroutine waits on any
     * slow collector.
     */
    suspend operator fun invoke() {
        viewModel.inputFlow.emit(payload)
    }
}
