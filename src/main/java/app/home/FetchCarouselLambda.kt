/*
 * Fetches carousel CMS content from the home service for the fixed slug "onboarding_card_1".
 */
package app.home

class FetchCarouselLambda(private val repository: HomeRepositoryImpl) {
    suspend operator fun invoke(): Any =
        repository.homeService.getCarouselCMS(
            hashMapOf("slug" to "onboarding_card_1"),
        )
}
