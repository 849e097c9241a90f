package searchcontract

import searchmodel.HistoryItem
import searchmodel.SearchItem
import searchmodel.SuggestionItem
import searchmodel.SuggestionType

/**
 * What the search screen sends its view model. The screen's visibility (app.scope.ScopeVisibility)
 * is a SearchAction too.
 */
abstract class SearchAction {

    /** The query text changed; suggestions for it are looked up. */
    data class Query(val text: String) : SearchAction()

    /** The typed text was submitted as a search. */
    data class Submit(val text: String) : SearchAction()

    /** A row of the list was picked, at its position in the list. */
    data class Suggestion(val suggestion: SearchItem, val position: Int) : SearchAction()

    /** A suggestion's redirect of the given type was picked, at its position in the list. */
    data class SuggestionRedirect(
        val suggestion: SuggestionItem,
        val type: SuggestionType,
        val position: Int
    ) : SearchAction()

    /** A recent search was removed. */
    data class Remove(val item: HistoryItem) : SearchAction()

    /** The input field's text, as typed. */
    data class Input(val value: String) : SearchAction()
}
