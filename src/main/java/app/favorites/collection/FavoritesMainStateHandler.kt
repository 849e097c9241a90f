/*
 * Applies each FilterOption state to the favorites main fragment. Every branch except SECOND first
 * calls showEmptyState(false), then shows the matching view. The toolbar's addCollection action is
 * rebound to suit the state: kind 1 opens the create dialog while favorites show, and kind 0 shows
 * the social login in THIRD. Each branch reads `binding!!`, so the view must exist when a state
 * arrives.
 */
package app.favorites.collection

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import callbacks.IndexedCallback
import com.google.android.material.appbar.MaterialToolbar
import com.galnevik.android.R
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment
import app.collections.FilterOption
import app.collections.FilterOptionDefault
import app.collections.ShowingFavorites
import favorites.ui.ScrollEndListener

class FavoritesMainStateHandler(private val fragment: FavoritesMainFragment) : suspend (FilterOption) -> Unit {
    override suspend fun invoke(state: FilterOption) {
        when (state) {
            is ShowingFavorites -> {
                fragment.showEmptyState(false)
                val state1 = fragment.binding!!
                val toolbar = state1.toolbar as MaterialToolbar
                // Kind 1 makes the add action create a new collection with an empty name.
                toolbar.menu.findItem(R.id.addCollection).setOnMenuItemClickListener(
                    FavoritesMenuClickListener(fragment, 1)
                )
                val state2 = fragment.binding!!
                val scrollView = state2.nsvFavoritesContent as NestedScrollView
                // Rebuilt on each ShowingFavorites so the scroll callback holds the latest state,
                // replacing any earlier listener.
                val onScrollEnd = IndexedCallback(16, state, fragment)
                scrollView.setOnScrollChangeListener(ScrollEndListener(scrollView, onScrollEnd))
            }
            FilterOptionDefault.THIRD -> {
                fragment.showEmptyState(false)
                val state1 = fragment.binding!!
                // The `emptyState` panel is made visible directly, separately from the
                // showEmptyState(false) call above.
                state1.emptyState.root.visibility = View.VISIBLE
                val state2 = fragment.binding!!
                val toolbar = state2.toolbar as MaterialToolbar
                // Kind 0 makes the same menu item show the social login instead of the create
                // dialog.
                toolbar.menu.findItem(R.id.addCollection).setOnMenuItemClickListener(
                    FavoritesMenuClickListener(fragment, 0)
                )
            }
            FilterOptionDefault.SECOND -> fragment.showEmptyState(true)
            FilterOptionDefault.FIRST -> {
                fragment.showEmptyState(false)
                val state1 = fragment.binding!!
                state1.errorState.root.visibility = View.VISIBLE
                val state2 = fragment.binding!!
                val linearLayout = state2.errorState.llRetry
                // The retry row gets a FavoritesClickListener of kind 2.
                linearLayout.setOnClickListener(FavoritesClickListener(fragment, 2))
            }
        }
    }
}
