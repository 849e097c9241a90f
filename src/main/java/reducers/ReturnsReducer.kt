package reducers

import com.galnevik.android.modules.returns.presentation.business.ReturnsResult
import go.DisplayingError
import go.DisplayingForm
import go.DisplayingSuccess
import go.Loading
import states.ReturnsState

/** Folds the returns use cases' results into the screen's state. */
class ReturnsReducer {

    fun reduce(state: ReturnsState, result: ReturnsResult): ReturnsState = when (result) {
        ReturnsResult.Loading -> Loading
        is ReturnsResult.OrderLoaded -> DisplayingForm(result.model, result.options, result.phase, result.form)
        // New choices replace those of a form being shown; any other state stays.
        is ReturnsResult.OptionsLoaded -> (state as? DisplayingForm)?.copy(options = result.options) ?: state
        is ReturnsResult.ReturnRequested -> DisplayingSuccess(result.items)
        is ReturnsResult.Failure -> DisplayingError(result.cause)
    }
}
