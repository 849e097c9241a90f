/*
 * Handles the points registration form's events. Load emits Loading, then fetches the form model
 * and emits it. SendForm is handed to the view model, and nothing is emitted here.
 */
package app.myaccount.coroutines

import app.address.actions.FormEvent
import app.address.actions.ResultState
import app.address.actions.ShowingFormModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterCmrPointsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterCmrPointsCollector(
    private val flowCollector: FlowCollector<Any>,
    private val viewModel: RegisterCmrPointsViewModel
) : FlowCollector<FormEvent> {
    override suspend fun emit(value: FormEvent) {
        when (value) {
            FormEvent.Load -> {
                flowCollector.emit(ResultState.Loading)
                // The form is requested under the fixed key cmr_points; if this call throws,
                // Loading stays the last emitted state.
                val response = viewModel.getCmrPointsForm.execute("cmr_points")
                flowCollector.emit(ShowingFormModel(formModel = response))
            }

            is FormEvent.SendForm -> {
                viewModel.submitForm(value)
            }
        }
    }

}
