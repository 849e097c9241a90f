/*
 * Passes every state the deletion view model emits to the fragment's onStateChanged, suspending
 * until the flow ends.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

class SuccessDeletionCollector(
    private val fragment: DeleteAccountResultFragment
) {

    suspend fun collect() {
        val viewModel: SuccessDeletionViewModel = fragment.viewModel
        viewModel.stateFlow.collect(fragment::onStateChanged)
    }
}
