/*
 * Wraps one page-content request so it can be invoked as a function; it delegates to the
 * repository.
 */
package app.plp.pageloader

import com.galnevik.android.modules.plp.domain.entities.Action

class FetchPageContent(private val source: SponsoredPageDependencies,
                       private val content: Action.PageContent) {
    suspend operator fun invoke() = source.repository.loadPageContent(content)
}
