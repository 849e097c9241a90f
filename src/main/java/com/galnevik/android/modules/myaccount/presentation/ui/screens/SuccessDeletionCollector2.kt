/*
 * Emits the result of the view model's getFaqMenuUseCase once into the given collector, running
 * the use case again on each collect call.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import kotlinx.coroutines.flow.FlowCollector

class SuccessDeletionCollector2(private val viewModel: SuccessDeletionViewModel) {
    suspend fun collect(collector: FlowCollector<MutableList<ErrorMenu>>) {
        collector.emit(viewModel.getFaqMenuUseCase.execute())
    }
}
