package app.myaccount.coroutines

import app.address.actions.CardState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel

/**
 * Suspend block of [PaymentMethodsViewModel] that emits [payload] into the view model's intent flow.
 */
class PaymentMethodsLoadLambda(
    private val viewModel: PaymentMethodsViewModel,
    private val payload: CardState,
) {
    /**
     * Suspends until the intent flow accepts the payload, so the caller's coroutine waits on its
     * collectors.
     */
    suspend operator fun invoke() {
        viewModel.intentChannel.emit(payload)
    }
}
