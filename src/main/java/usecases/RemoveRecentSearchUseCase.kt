package usecases

import repository.SuggestionSource

/**
 * Removes one recent search by its id.
 */
class RemoveRecentSearchUseCase(private val repository: SuggestionSource) {
    suspend operator fun invoke(id: Int) = repository.removeSearchHistory(id)
}
