/*
 * Emits an OTP dialog event only when account OTP validation is enabled, passing along whether the
 * account is already validated; when validation is disabled it returns without emitting.
 */
package app.myaccount.coroutines

import app.address.actions.ShowOtpDialogCreateAccount
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel

internal class SyncMarketingConsentAction(private val viewModel: MyAccountViewModel) {
    suspend operator fun invoke() {
        if (!viewModel.isValidateAccountOtpEnabled.execute()) {
            return
        }
        viewModel.eventChannel.emit(
            ShowOtpDialogCreateAccount(
                viewModel.isOtpRequired.execute().isValidatedAccount,
            )
        )
    }
}
