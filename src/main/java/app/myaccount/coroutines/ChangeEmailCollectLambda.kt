/*
 * Collects a flow of change-email states into the given collector through a ChangeEmailCollector
 * built from it and the view model.
 */
package app.myaccount.coroutines

import app.address.actions.ChangeEmailState
import app.address.actions.EmailChangeState
import collectors.ChangeEmailCollector
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangeEmailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public suspend fun collectChangeEmail(
  flow: Flow<ChangeEmailState>,
  vm: FlowCollector<EmailChangeState>,
  param: ChangeEmailViewModel,
) {
    val collector = ChangeEmailCollector(4, vm, param);
    // This call suspends until the source flow completes or the coroutine is cancelled.
    flow.collect(collector);
}
