package usecases

import com.galnevik.android.modules.returns.presentation.business.ReturnsAction
import com.galnevik.android.modules.returns.presentation.business.ReturnsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import returns.ReturnsRepository

/** Loads the reason and action choices of a return. */
class GetReturnOptions(private val repository: ReturnsRepository) {

    operator fun invoke(action: ReturnsAction.GetReturnOptions): Flow<ReturnsResult> = flow {
        emit(ReturnsResult.Loading)
        emit(
            try {
                ReturnsResult.OptionsLoaded(repository.getReturnOptions(refresh = true))
            } catch (e: Exception) {
                ReturnsResult.Failure(e)
            }
        )
    }
}
