package usecases

import com.galnevik.android.modules.returns.presentation.business.ReturnsAction
import com.galnevik.android.modules.returns.presentation.business.ReturnsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import returns.ReturnsRepository

/** Sends the filled form as the return of the order. */
class RequestOrderReturn(private val repository: ReturnsRepository) {

    operator fun invoke(action: ReturnsAction.RequestOrderReturn): Flow<ReturnsResult> = flow {
        emit(ReturnsResult.Loading)
        emit(
            try {
                repository.requestReturn(action.orderNumber, action.form)
                ReturnsResult.ReturnRequested(action.form)
            } catch (e: Exception) {
                ReturnsResult.Failure(e)
            }
        )
    }
}
