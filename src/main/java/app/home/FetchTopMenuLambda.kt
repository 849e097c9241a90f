/*
 * Fetches the top menu from the home service for the fixed slug "new-home".
 */
package app.home

class FetchTopMenuLambda(private val repository: HomeRepositoryImpl) {
    suspend operator fun invoke(): Any =
        repository.homeService.getTopMenu(
            hashMapOf("slug" to "new-home"),
        )
}
