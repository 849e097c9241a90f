/*
 * Fetches a PayPal approval URL between SHOW_LOADER and HIDE_LOADER, then emits its redirectUrl on
 * the same eventChannel, so the loader hides before the redirect event.
 */
package app.myaccount.coroutines

import app.address.actions.PaymentStep
import app.address.actions.RedirectToPaypalLink
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel

internal suspend fun fetchPaypalRedirect(viewModel: PaymentMethodsViewModel) {
    viewModel.eventChannel.emit(PaymentStep.SHOW_LOADER)
    val approvalUrl = viewModel.linkToPaypal.repository.getApprovalUrl()
    viewModel.eventChannel.emit(PaymentStep.HIDE_LOADER)
    viewModel.eventChannel.emit(RedirectToPaypalLink(approvalUrl.redirectUrl))
}
