package scope

import app.scope.CheckedPageState
import app.scope.SearchMode
import app.scope.SearchUiState
import searchcontract.HistoryCleared
import searchcontract.HistoryItemRemoved
import searchcontract.InputState
import searchcontract.ProductOptionsSheet
import searchcontract.SuggestionsState
import searchmodel.HistoryItem

/**
 * The search screen's reducer: folds each partial state that the search actions emit into the
 * screen's state.
 */
class AnalyticsScope {
    fun reduce(state: SearchUiState, partial: Any): SearchUiState = when (partial) {
        is ProductOptionsSheet -> state.copy(
            items = partial.items,
            query = partial.query,
            title = partial.title,
            mode = partial.mode,
            loading = partial.loading
        )
        is SuggestionsState -> state.copy(
            items = partial.items,
            query = partial.query,
            mode = if (partial.query.isEmpty()) SearchMode.HISTORY else SearchMode.SUGGESTIONS,
            loading = false
        )
        HistoryCleared -> state.copy(items = state.items.filterNot { it is HistoryItem })
        is HistoryItemRemoved -> state.copy(items = state.items - partial.item)
        is InputState -> state.copy(query = partial.value)
        is CheckedPageState -> state.copy(isFullEnabled = !partial.checked)
        else -> state
    }
}
