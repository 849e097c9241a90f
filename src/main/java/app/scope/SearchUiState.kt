package app.scope

import searchmodel.SearchItem

/**
 * What the search screen shows: its rows (recent searches or suggestions), the text in the search
 * box, the title, the list's mode, whether it is loading, and whether a search covers the whole
 * catalog rather than the page it was opened from.
 */
data class SearchUiState(
    val items: List<SearchItem> = emptyList(),
    val query: String = "",
    val title: String = "",
    val mode: SearchMode = SearchMode.HISTORY,
    val loading: Boolean = true,
    val isFullEnabled: Boolean = true
) {
    companion object {
        val DEFAULT_STATE_KEY = SearchUiState()
    }
}
