/*
 * Sends one account action into the view model's intentChannel, suspending as long as that emit
 * does.
 */
package app.myaccount.coroutines

import app.address.actions.MyAccountAction
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel

public suspend fun requestMyAccount(
  vm: MyAccountViewModel,
  param: MyAccountAction,
) {
    vm.intentChannel.emit(param);
}
