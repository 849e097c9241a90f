package app.myaccount.coroutines

import app.address.actions.PaymentStep
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel

/**
 * Sends Loading first and Done last, with exactly one OTP outcome between them; an exception from
 * execute skips the rest, so Done is not sent.
 */
internal suspend fun loadPaymentMethods(viewModel: PaymentMethodsViewModel) {
    viewModel.eventChannel.send(PaymentStep.Loading)
    val result = viewModel.isOtpRequired.execute()

    when (result.isRequired) {
        true -> viewModel.eventChannel.send(PaymentStep.OtpRequired)
        false -> viewModel.eventChannel.send(PaymentStep.OtpNotRequired)
    }

    viewModel.eventChannel.send(PaymentStep.Done)
}
