/*
 * Requests the first catalog page for the content with no extra parameters.
 */
package app.catalog

import com.galnevik.android.modules.plp.domain.entities.Action

suspend fun CatalogRepositoryImpl.requestPageContentDefault(content: Action.PageContent) = requestCatalogPage(content, 1, emptyMap())
