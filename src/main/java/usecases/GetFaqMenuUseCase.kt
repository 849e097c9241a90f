package usecases

import app.myaccount.repository.MenuRepository
import com.galnevik.android.modules.myaccount.presentation.ui.screens.Resource

/**
 * The help menu shown after an account deletion: the menu entries the CMS serves, or the error
 * that kept them from loading.
 */
class GetFaqMenuUseCase(private val repository: MenuRepository) {
    suspend operator fun invoke(): Resource<List<Any>> =
        try {
            Resource.Success(repository.getMenuItems(null))
        } catch (e: Exception) {
            Resource.Error(e)
        }
}
