/*
 * Collects the view state of the favorites list view model. It updates the bottom loader for each
 * state, then passes the state through a transform to a collector bound to the fragment. invoke
 * suspends while the flow runs, so it must be called from a coroutine.
 */
package app.favorites.collection

import android.view.View
import app.collections.ShowingFavorites
import app.layout.ViewStateCollector
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoriteListFragment
import flows.DerivedFlow
import kotlinx.coroutines.flow.onEach
import util.setBottomLoader
import util.transformFlow

class FavoritesObserver(
    private val fragment: FavoriteListFragment
) {
    suspend operator fun invoke() {
        DerivedFlow(fragment.viewModel.value.viewState, 7)
            .onEach(::updateBottomAnimation)
            .transformFlow(FavoritesFlowTransform(2, null))
            .collect(ViewStateCollector(6,fragment))
    }
    private fun updateBottomAnimation(state: ShowingFavorites) {
        with(fragment.binding!!.animBottom) {
            // For example, on page 1 with no load in progress the loader is hidden. On page 2, or
            // while any page loads, setBottomLoader sets it from the loading and more-pages flags.
            if (state.currentPage <= 1 && !state.isLoadingNewPage) {
                visibility = View.INVISIBLE
            } else {
                setBottomLoader(state.isLoadingNewPage, state.hasMorePages)
            }
        }
    }
}
