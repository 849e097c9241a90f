/*
 * Sends one change-password state into the view model's inputFlow, suspending as long as that emit
 * does.
 */
package app.myaccount.coroutines

import app.address.actions.ChangePasswordState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangePasswordViewModel

public suspend fun requestChangePassword(
  vm: ChangePasswordViewModel,
  param: ChangePasswordState,
) {
    vm.inputFlow.emit(param);
}
