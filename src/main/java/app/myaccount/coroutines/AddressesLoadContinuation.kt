/*
 * Re-emits a single stored AddressAction into the view model's input flow when invoked, suspending
 * until that emit returns.
 */
package app.myaccount.coroutines

import app.address.actions.AddressAction
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddressesViewModel

class AddressesLoadContinuation(
    private val viewModel: AddressesViewModel,
    private val action: AddressAction,
) {
    suspend operator fun invoke() {
        viewModel.inputFlow.emit(action)
    }
}
