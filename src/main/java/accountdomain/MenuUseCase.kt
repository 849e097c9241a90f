package accountdomain

import app.myaccount.repository.MenuRepository

/**
 * The my-account menu, read from the CMS for the signed-in user's name.
 */
class MenuUseCase(private val repository: MenuRepository) {
    suspend fun execute(userName: String?): List<Any> = repository.getMenuItems(userName)
}
