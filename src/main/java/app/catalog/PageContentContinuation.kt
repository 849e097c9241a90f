/*
 * Requests the first page of catalog content, passing the caller's parameters on unchanged.
 */
package app.catalog

import com.galnevik.android.modules.plp.domain.entities.Action

suspend fun CatalogRepositoryImpl.requestPageContent(content: Action.PageContent, params: Map<String, Any>) = requestCatalogPage(content, page = 1, params)
