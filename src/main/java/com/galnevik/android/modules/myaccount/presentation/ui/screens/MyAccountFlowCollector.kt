/*
 * Hands each event from the view model's event flow to one ViewModelEventHandler built from the
 * given arguments, suspending the caller for as long as collection runs.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import cmr.CmrNavigation
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel
import kotlinx.coroutines.CoroutineScope
import session.UserSessionState

suspend fun CoroutineScope.collectMyAccountFlow(
    viewModel: MyAccountViewModel,
    onSubmit: () -> Unit,
    requestLogin: CmrNavigation,
    onLoginInit: (Boolean, Boolean) -> Unit,
    onUpgradeTappedFromHistory: () -> Unit,
    onCancelMembership: UserSessionState
) {
    viewModel.eventFlow.collect(ViewModelEventHandler(onSubmit, requestLogin, onLoginInit, onUpgradeTappedFromHistory, onCancelMembership))
}
