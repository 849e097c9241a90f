package searchmodel

/**
 * One row of the search screen's list: a recent search or a suggestion.
 */
sealed interface SearchItem

/**
 * A recent search: its stored id and the query that was searched.
 */
data class HistoryItem(
    val id: Int,
    val query: String
) : SearchItem

/**
 * A suggested search term, with the kind of suggestion it is.
 */
data class SuggestionItem(
    val term: String,
    val type: SuggestionType
) : SearchItem

/**
 * What a suggestion opens: SEARCH runs a search for its term; any other type opens its url, and
 * its label names it in tracking.
 */
open class SuggestionType(
    val url: String,
    val label: String
) {
    object SEARCH : SuggestionType("", "")
}
