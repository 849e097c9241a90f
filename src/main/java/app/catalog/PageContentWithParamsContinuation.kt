/*
 * Requests any chosen catalog page number, passing the caller's parameters straight to
 * requestCatalogPage.
 */
package app.catalog

import com.galnevik.android.modules.plp.domain.entities.Action

suspend fun CatalogRepositoryImpl.requestPageContentWithParams(
    content: Action.PageContent,
    pageNumber: Int,
    params: Map<String, Any>
) = requestCatalogPage(content, pageNumber, params)
