/*
 * Each invoke pushes the stored ChangeEmailState into the view model's inputFlow, and it may
 * suspend until the emit is accepted.
 */
package app.myaccount.coroutines

import app.address.actions.ChangeEmailState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangeEmailViewModel

class ChangeEmailRefresh(
    private val viewModel: ChangeEmailViewModel,
    private val emailState: ChangeEmailState
) {
    suspend operator fun invoke() {
        viewModel.inputFlow.emit(emailState)
    }
}
