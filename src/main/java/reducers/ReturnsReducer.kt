package reducers

import com.galnevik.android.modules.returns.presentation.business.ReturnsResult
import states.ReturnsState

/** Folds the returns use cases' results into the screen's state. */
class ReturnsReducer {

    fun reduce(state: ReturnsState, result: ReturnsResult): ReturnsState {
        val showing = state as? ReturnsState.ShowingReturn ?: ReturnsState.ShowingReturn(null, null, false)
        return when (result) {
            ReturnsResult.Loading -> showing.copy(loading = true)
            is ReturnsResult.OrderLoaded -> ReturnsState.ShowingReturn(result.model, result.options, false)
            is ReturnsResult.OptionsLoaded -> showing.copy(options = result.options, loading = false)
            is ReturnsResult.ReturnRequested -> ReturnsState.Returned(result.items)
            is ReturnsResult.Failure -> ReturnsState.Failed(result.cause)
        }
    }
}
