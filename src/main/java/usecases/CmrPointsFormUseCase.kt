package usecases

import app.address.actions.ShowingFormModel
import app.myaccount.repository.StoreFormRepository

/**
 * The store's CMR points sign-up form ("cmr_points"), ready to show.
 */
class CmrPointsFormUseCase(private val repository: StoreFormRepository) {
    suspend operator fun invoke(): ShowingFormModel =
        ShowingFormModel(requireNotNull(repository.loadForm("cmr_points")))
}
