/*
 * Loads one catalog page by handing the page number and content to the repository.
 */
package app.plp.pageloader

import com.galnevik.android.modules.plp.domain.entities.Action

suspend fun fetchPage(
    dependencies: PageContentDependencies,
    page: Int,
    content: Action.PageContent
) = dependencies.repository.fetchCatalog(page, content)
