package app.search.coroutines

import com.galnevik.android.modules.search.presentation.business.SearchViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import searchcontract.SearchAction

class SearchCollectLambda(
  private val flow: Flow<SearchAction>,
  private val viewModel: SearchViewModel
) {

  // Handles every search action of [flow], emitting the resulting states to [collector]
  suspend operator fun invoke(collector: FlowCollector<Any>) {
    // Suspends until the flow completes; each action is handled fully before the next one is
    // collected.
    flow.collect(SearchEventCollector(collector, viewModel))
  }
}
