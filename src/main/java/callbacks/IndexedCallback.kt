package callbacks

import androidx.fragment.app.Fragment
import app.collections.LoadNewPage
import app.collections.LoadNewPageEvent
import app.collections.ShowingFavorites
import app.collections.ShowingList
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment

/**
 * A list's scroll-end step: at the end it asks the screen's view model for the page after the
 * shown one, while more pages exist and none is loading. Kind 15 is a collection's products,
 * 16 the favorites.
 */
class IndexedCallback(private val kind: Int, private val state: Any, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        when (kind) {
            15 -> {
                val list = state as ShowingList
                if (list.hasMorePages && !list.isLoadingNewPage) {
                    (fragment as CollectionDetailFragment).viewModel.dispatch(LoadNewPageEvent(list.currentPage + 1))
                }
            }
            else -> {
                val list = state as ShowingFavorites
                if (list.hasMorePages && !list.isLoadingNewPage) {
                    (fragment as FavoritesMainFragment).viewModel.dispatch(LoadNewPage(list.currentPage + 1))
                }
            }
        }
    }
}
