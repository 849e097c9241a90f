/*
 * Calls makeLogout on the view model and, once it returns, emits RefreshRequested on its
 * eventChannel; if makeLogout throws, nothing is emitted.
 */
package app.myaccount.coroutines

import app.address.actions.MyAccountEvent
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel

internal class LoadAccountDataAction(private val viewModel: MyAccountViewModel) {
    suspend operator fun invoke() {
        viewModel.makeLogout()
        viewModel.eventChannel.emit(MyAccountEvent.RefreshRequested)
    }
}
