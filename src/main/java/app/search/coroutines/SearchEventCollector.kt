/*
 * Turns each incoming search action into UI states sent to a downstream collector, or into
 * view-model calls, effects and tracking. A flow of actions is collected into this class, so
 * actions are handled one at a time in order, and each emit suspends until its branch finishes.
 * Loaded states go downstream, while redirects and errors go through the view model's effect
 * channel. Actions that match no branch are ignored.
 */
package app.search.coroutines

import com.galnevik.android.modules.plp.domain.entities.PageData
import com.galnevik.android.modules.search.presentation.business.SearchViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import searchcontract.ErrorEffect
import searchcontract.HistoryCleared
import searchcontract.HistoryItemRemoved
import searchcontract.InputState
import searchcontract.ProductOptionsSheet
import searchcontract.RedirectEffect
import app.scope.ScopeVisibility
import searchcontract.SearchAction
import app.scope.SearchMode
import searchcontract.SuggestionsState
import searchmodel.HistoryItem
import searchmodel.SuggestionItem
import searchmodel.SuggestionType
import searchtracking.SearchSource

class SearchEventCollector(
  private val downstream: FlowCollector<Any>,
  private val viewModel: SearchViewModel
) : FlowCollector<SearchAction> {
  override suspend fun emit(value: SearchAction) {
    when (value) {
      ScopeVisibility.Visible -> {
        try {
          val initialSearch = viewModel.savedStateHandle.get<String>("INITIAL_SEARCH").orEmpty()
          val pageTitle = viewModel.savedStateHandle.get<String>("PAGE_TITLE").orEmpty()
          // Search result pages show no title in the search box
          val title = if (viewModel.pageAction?.pageData is PageData.Search) "" else pageTitle
          // The sheet is emitted before suggestions load, so the box shows the initial text and
          // title while the list is still empty. Missing saved values become empty strings.
          downstream.emit(
            ProductOptionsSheet(
              emptyList(),
              initialSearch,
              title,
              SearchMode.HISTORY,
              false
            )
          )
          // No initial query: show the recent searches instead of suggestions
          val items = if (initialSearch.isEmpty()) {
            viewModel.getRecentSearches()
          } else {
            viewModel.getSuggestionSearch(initialSearch)
          }
          downstream.emit(SuggestionsState(initialSearch, items))
        } catch (cancellation: CancellationException) {
          // Cancellation is rethrown so the collecting coroutine still stops. Any other failure
          // becomes an ErrorEffect instead of ending collection.
          throw cancellation
        } catch (throwable: Throwable) {
          viewModel.effectChannel.emit(ErrorEffect(throwable.localizedMessage.orEmpty()))
        }
      }
      is SearchAction.Query -> {
        try {
          // An empty query brings back recent searches, the same choice made on open.
          val items = if (value.text.isEmpty()) {
            viewModel.getRecentSearches()
          } else {
            viewModel.getSuggestionSearch(value.text)
          }
          downstream.emit(SuggestionsState(value.text, items))
        } catch (cancellation: CancellationException) {
          throw cancellation
        } catch (throwable: Throwable) {
          viewModel.effectChannel.emit(ErrorEffect(throwable.localizedMessage.orEmpty()))
        }
      }
      is SearchAction.Submit -> {
        viewModel.runSearch(value.text)
        // Typed submissions are tracked with position 0 and an empty label, while suggestion taps
        // pass their list position.
        viewModel.searchTracker.trackSearch(value.text, 0, SearchSource.SEARCH, "")
      }
      is SearchAction.Suggestion -> {
        val item = value.suggestion
        // A suggestion that is neither a HistoryItem nor a SuggestionItem runs nothing and is not
        // tracked.
        if (item is HistoryItem) {
          viewModel.runSearch(item.query)
          viewModel.searchTracker.trackSearch(item.query, value.position, SearchSource.HISTORY, "")
        } else if (item is SuggestionItem) {
          // Plain search suggestions run a search, the others open their own destination
          if (item.type == SuggestionType.SEARCH) {
            viewModel.runSearch(item.term)
          } else {
            // The term is saved to recent searches before the redirect effect is sent.
            viewModel.addRecentSearch(item.term)
            viewModel.effectChannel.emit(RedirectEffect(item.type.url))
          }
          // Runs for both suggestion kinds, after the search or redirect.
          viewModel.searchTracker.trackSearch(item.term, value.position, SearchSource.SUGGESTION, "")
        }
      }
      is SearchAction.SuggestionRedirect -> {
        // This label is the only non-empty tracking label sent from this class.
        val label = value.type.label
        viewModel.addRecentSearch(value.suggestion.term)
        viewModel.searchTracker.trackSearch(value.suggestion.term, value.position, SearchSource.SUGGESTION, label)
        viewModel.effectChannel.emit(RedirectEffect(value.type.url))
      }
      ScopeVisibility.Hidden -> {
        // History is cleared in the view model before HistoryCleared is emitted.
        viewModel.clearSearchHistory()
        downstream.emit(HistoryCleared)
      }
      is SearchAction.Remove -> {
        viewModel.removeRecentSearch(value.item.id)
        // The item is removed by its id, and the whole item is sent downstream so the UI can drop
        // it.
        downstream.emit(HistoryItemRemoved(value.item))
      }
      is SearchAction.Input -> {
        downstream.emit(InputState(value.value))
      }
      else -> Unit
    }
  }
}
