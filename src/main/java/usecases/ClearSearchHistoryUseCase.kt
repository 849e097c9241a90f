package usecases

import repository.SuggestionSource

/**
 * Removes every recent search.
 */
class ClearSearchHistoryUseCase(private val repository: SuggestionSource) {
    suspend operator fun invoke() = repository.clearSearchHistory()
}
