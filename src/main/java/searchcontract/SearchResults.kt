package searchcontract

import app.scope.SearchMode
import searchmodel.HistoryItem
import searchmodel.SearchItem

/**
 * The screen as it opens: its list, the initial search text, the title and the list's mode.
 */
data class ProductOptionsSheet(
    val items: List<SearchItem>,
    val query: String,
    val title: String,
    val mode: SearchMode,
    val loading: Boolean
)

/** The rows for a query: recent searches for an empty query, suggestions otherwise. */
data class SuggestionsState(val query: String, val items: List<SearchItem>)

/** The recent searches were cleared. */
object HistoryCleared

/** One recent search was removed. */
data class HistoryItemRemoved(val item: HistoryItem)

/** The input field's text. */
data class InputState(val value: String)

/** A lookup failed; the message is shown. */
data class ErrorEffect(val message: String)

/** A suggestion asks to open its url. */
data class RedirectEffect(val url: String)
