/*
 * Requests banner CMS content from the menu service, passing the slug as the map's only entry.
 */
package app.myaccount.repository

class GetBannerCmsAction(
    private val repository: MenuRepository,
    private val slug: String,
) {
    suspend operator fun invoke() =
        repository.service.getBannerCMS(mapOf("slug" to slug))
}
