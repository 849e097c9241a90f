/*
 * Asks whether OTP is required and emits OTP or ADD_CARD on eventChannel between SHOW_LOADER and
 * HIDE_LOADER, so the step event arrives before the loader hides.
 */
package app.myaccount.coroutines

import app.address.actions.PaymentStep
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel

internal suspend fun loadPaymentMethods(viewModel: PaymentMethodsViewModel) {
    viewModel.eventChannel.emit(PaymentStep.SHOW_LOADER)
    val result = viewModel.isOtpRequired.execute()

    when (result.isRequired) {
        true -> viewModel.eventChannel.emit(PaymentStep.OTP)
        false -> viewModel.eventChannel.emit(PaymentStep.ADD_CARD)
    }

    viewModel.eventChannel.emit(PaymentStep.HIDE_LOADER)
}
