package usecases

import app.catalog2.ContentAction
import com.galnevik.android.modules.plp.domain.entities.Action
import com.galnevik.android.modules.plp.domain.entities.PageData
import pagemodel.NoAction
import repository.SuggestionSource

/**
 * Runs a search: a blank query opens nothing (NoAction); any other query is stored among the
 * recent searches and opens the product list for it. Searched from a product list with the full
 * search off, the query stays within that list's page as its "q" parameter; otherwise the whole
 * catalog is searched.
 */
class PerformSearchUseCase(private val repository: SuggestionSource) {
    suspend operator fun invoke(
        query: String,
        isFullEnabled: Boolean,
        pageAction: Action.PageContent?
    ): ContentAction {
        val text = query.trim()
        if (text.isEmpty()) return NoAction
        repository.saveSearchHistory(text)
        if (!isFullEnabled && pageAction != null && pageAction.pageData !is PageData.Search) {
            return pageAction.copy(extraData = pageAction.extraData + ("q" to text))
        }
        return Action.PageContent("search", PageData.Search(text), mapOf("q" to text))
    }
}
