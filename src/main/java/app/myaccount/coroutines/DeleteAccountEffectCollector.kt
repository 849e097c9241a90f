/*
 * Each invoke pushes the one stored DeleteAccountAction into the view model's inputFlow, so it
 * reaches whatever collects that flow.
 */
package app.myaccount.coroutines

import app.address.actions.DeleteAccountAction
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.DeleteMyAccountViewModel
import kotlinx.coroutines.CoroutineScope

internal class DeleteAccountEffectCollector(
    private val viewModel: DeleteMyAccountViewModel,
    private val event: DeleteAccountAction
) {
    suspend operator fun invoke(effect: CoroutineScope) {
        viewModel.inputFlow.emit(event)
    }
}
