package app.favorites.collection

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import callbacks.IndexedCallback
import com.google.android.gms.internal.ads.e4_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.material.appbar.MaterialToolbar
import com.galnevik.android.R
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment
import screenstate.FavoritesState
import screenstate.FavoritesStatus
import app.collections.ShowingFavorites
import favorites.ui.ScrollEndListener

/**
 * Maps each favorites screen state to view updates. Each branch clears or sets the loading flag
 * first, so a state change never leaves the spinner stuck.
 */
class FavoritesMainStateHandler(private val fragment: FavoritesMainFragment){
    suspend operator fun invoke(state: FavoritesState) {
        when (state) {
            is ShowingFavorites -> {
                fragment.setLoading(false)
                val state1 = fragment.binding!!
                val toolbar = state1.toolbar as MaterialToolbar
                // With favorites shown, the toolbar add button opens the create dialog (kind 1).
                toolbar.menu.findItem(R.id.addCollection).setOnMenuItemClickListener(
                    FavoritesMenuClickListener(fragment, 1)
                )
                val state2 = fragment.binding!!
                val scrollView = state2.nsvFavoritesContent as NestedScrollView
                // The listener is rebuilt on every ShowingFavorites so the scroll-end callback
                // holds the latest state.
                val onScrollEnd = IndexedCallback(16, state, fragment)
                scrollView.setOnScrollChangeListener(ScrollEndListener(scrollView, onScrollEnd))
            }
            FavoritesStatus.THIRD -> {
                fragment.setLoading(false)
                val state1 = fragment.binding!!
                val viewFavoritesEmpty = state1.viewFavoritesEmpty as j3_2
                viewFavoritesEmpty.g().visibility = View.VISIBLE
                val state2 = fragment.binding!!
                val toolbar = state2.toolbar as MaterialToolbar
                // In the empty state the same toolbar button opens the login dialog (kind 0)
                // instead of creating a collection.
                toolbar.menu.findItem(R.id.addCollection).setOnMenuItemClickListener(
                    FavoritesMenuClickListener(fragment, 0)
                )
            }
            FavoritesStatus.SECOND -> fragment.setLoading(true)
            FavoritesStatus.FIRST -> {
                fragment.setLoading(false)
                val state1 = fragment.binding!!
                val viewFavoritesEmpty = state1.viewError as e4_2
                viewFavoritesEmpty.c().visibility = View.VISIBLE
                val state2 = fragment.binding!!
                val linearLayout = (state2.viewError as e4_2).g as LinearLayout
                // Tapping the error view runs the kind-2 retry action on this fragment.
                linearLayout.setOnClickListener(FavoritesClickListener(fragment, 2))
            }
        }
    }
}
