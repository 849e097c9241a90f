package usecases

import repository.SuggestionSource
import searchmodel.HistoryItem
import searchmodel.SearchItem

/**
 * The recent searches as rows of the search screen.
 */
class GetRecentSearchesUseCase(private val repository: SuggestionSource) {
    suspend operator fun invoke(): List<SearchItem> =
        repository.getSearchHistory().map { HistoryItem(it.id, it.text) }
}
