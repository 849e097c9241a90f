/*
 * Drives the deletion screen: invoke collects the input flow through a new DeleteAccountCollector
 * that writes into the given collector, and suspends until the input completes or is cancelled.
 */
package app.myaccount.coroutines

import app.address.actions.DeleteAccountAction
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.DeleteMyAccountViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAccountFlowAction(
    private val input: Flow<DeleteAccountAction>,
    private val viewModel: DeleteMyAccountViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        input.collect(DeleteAccountCollector(collector, viewModel))
    }
}
