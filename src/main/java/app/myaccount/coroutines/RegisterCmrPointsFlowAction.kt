/*
 * Drives the points registration form: invoke collects the input events through a new
 * RegisterCmrPointsCollector that writes into the given collector, and suspends until the input
 * completes.
 */
package app.myaccount.coroutines

import app.address.actions.FormEvent
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterCmrPointsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterCmrPointsFlowAction(
    private val input: Flow<FormEvent>,
    private val viewModel: RegisterCmrPointsViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        input.collect(RegisterCmrPointsCollector(collector, viewModel))
    }
}
