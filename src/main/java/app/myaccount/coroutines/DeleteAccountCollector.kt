/*
 * Maps each deletion action from the input flow to a screen state sent downstream or to a call on
 * DeleteMyAccountViewModel. The view model's causeState carries the chosen cause from SelectCause
 * to CompleteDeletion. Dismiss goes out through the view model's resultFlow rather than the
 * downstream collector.
 */
package app.myaccount.coroutines

import app.address.actions.CompleteDeletion
import app.address.actions.DeleteAccountAction
import app.address.actions.DeleteAccountEffect
import app.address.actions.DeleteAccountStatus
import app.address.actions.SelectCause
import app.address.actions.ShowingContactReasons
import app.address.actions.ShowingReasonSelection
import app.address.actions.ShowingResult
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.DeleteMyAccountViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAccountCollector(
    private val flowCollector: FlowCollector<Any>,
    private val viewModel: DeleteMyAccountViewModel
) : FlowCollector<DeleteAccountAction> {
    override suspend fun emit(value: DeleteAccountAction) {
        // OpenCauses, Back and Dismiss match by equality, and SelectCause and CompleteDeletion
        // match by type; any other action is dropped without an emission.
        when {
            value == DeleteAccountAction.OpenCauses -> {
                flowCollector.emit(ShowingContactReasons(viewModel.getContactReasons()))
            }

            value is SelectCause -> {
                flowCollector.emit(
                    ShowingReasonSelection(
                        viewModel.getContactReasons(),
                        value.cause
                    )
                )
                // This is set after the selection is emitted and stays until the next SelectCause,
                // so deletion uses the latest choice.
                viewModel.causeState = viewModel.mapping.map(value.cause)
            }

            value == DeleteAccountAction.Back -> flowCollector.emit(DeleteAccountStatus.Back)
            value == DeleteAccountAction.Dismiss -> viewModel.resultFlow.emit(DeleteAccountEffect.Dismiss)
            value is CompleteDeletion -> {
                // Loading is emitted before the deletion call, so progress shows while that call
                // suspends.
                flowCollector.emit(DeleteAccountStatus.Loading)

                // Deletion, logout and success emission share one block: a failure in deletion
                // yields ShowingResult(false); a logout failure after a successful deletion does not.
                runCatching {
                    // Without an earlier SelectCause, causeState is whatever value the view model
                    // already held.
                    viewModel.deleteMyAccount(value.otpCode, viewModel.causeState)
                    runCatching { viewModel.makeLogout() }
                    flowCollector.emit(ShowingResult(true))
                }.onFailure {
                    flowCollector.emit(ShowingResult(false))
                }
            }
        }
    }

}
