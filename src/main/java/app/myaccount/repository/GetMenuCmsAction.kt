/*
 * Requests menu CMS content from the menu service, passing the slug as the map's only entry.
 */
package app.myaccount.repository

class GetMenuCmsAction(
    private val repository: MenuRepository,
    private val slug: String,
) {
    suspend operator fun invoke() =
        repository.service.getMenuCMS(mapOf("slug" to slug))
}
