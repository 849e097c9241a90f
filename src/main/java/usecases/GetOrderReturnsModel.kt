package usecases

import com.galnevik.android.modules.returns.presentation.business.ReturnsAction
import com.galnevik.android.modules.returns.presentation.business.ReturnsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import returns.ReturnsRepository

/**
 * Gives the return form of the action's order at its phase and answers, with the choices offered;
 * the loader shows only while the choices are fetched the first time.
 */
class GetOrderReturnsModel(private val repository: ReturnsRepository) {

    operator fun invoke(action: ReturnsAction.GetOrderReturnsModel): Flow<ReturnsResult> = flow {
        if (!repository.hasReturnOptions()) {
            emit(ReturnsResult.Loading)
        }
        emit(
            try {
                ReturnsResult.OrderLoaded(action.model, repository.getReturnOptions(), action.phase, action.form)
            } catch (e: Exception) {
                ReturnsResult.Failure(e)
            }
        )
    }
}
