package repository

import suggestion.SearchHistoryItem
import suggestion.SearchSuggestion

/**
 * Where the search screen reads its suggestions and keeps its recent searches.
 */
interface SuggestionSource {

    /** Stores a searched text, or refreshes its date when it was searched before. */
    suspend fun saveSearchHistory(text: String)

    /** The recent searches. */
    suspend fun getSearchHistory(): List<SearchHistoryItem>

    /** The suggestions for a typed query. */
    suspend fun getSuggestions(query: String): List<SearchSuggestion>

    /** Removes one recent search by its id. */
    suspend fun removeSearchHistory(id: Int)

    /** Removes every recent search. */
    suspend fun clearSearchHistory()
}
