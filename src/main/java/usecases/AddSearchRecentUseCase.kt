package usecases

import repository.SuggestionSource

/**
 * Stores a searched term among the recent searches.
 */
class AddSearchRecentUseCase(private val repository: SuggestionSource) {
    suspend operator fun invoke(text: String) = repository.saveSearchHistory(text)
}
