package usecases

import com.galnevik.android.modules.returns.presentation.business.ReturnsAction
import com.galnevik.android.modules.returns.presentation.business.ReturnsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import returns.ReturnsRepository

/** Opens the return of the action's order: loads the choices offered and gives both back. */
class GetOrderReturnsModel(private val repository: ReturnsRepository) {

    operator fun invoke(action: ReturnsAction.GetOrderReturnsModel): Flow<ReturnsResult> = flow {
        emit(ReturnsResult.Loading)
        emit(
            try {
                ReturnsResult.OrderLoaded(action.model, repository.getReturnOptions())
            } catch (e: Exception) {
                ReturnsResult.Failure(e)
            }
        )
    }
}
