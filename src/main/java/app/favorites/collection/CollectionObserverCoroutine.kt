package app.favorites.collection

import app.layout.ViewStateCollector
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionListFragment
import flows.MappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.transformLatest

class CollectionObserverCoroutine(private val fragment: CollectionListFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = this.fragment
        // Reading the view model creates it on first use, so this must run while the fragment is
        // attached.
        val state = (fragment.viewModel as FavoritesViewModel).viewState
        // transformLatest cancels the previous inner emission when a new state arrives, so only
        // the latest state's collections reach the collector.
        val flow = MappedFlow(state, 6).transformLatest<Any?, Any?>(CollectionCoroutine(1))
        flow.collect(ViewStateCollector(5, fragment))
    }
}
