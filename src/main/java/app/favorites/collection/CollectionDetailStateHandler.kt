/*
 * Applies each ListState of the collection detail screen to the fragment's views. ShowingList
 * hides the empty state, sets the bottom loading animation and installs a ScrollEndListener built
 * from the current state. ListSort.FIRST shows the empty state, and ListSort.SECOND shows the
 * error panel with a retry click handler. Every branch reads `binding!!`, so it must run while the
 * view exists.
 */
package app.favorites.collection

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import callbacks.IndexedCallback
import app.ui.compose.ClickHandler
import com.airbnb.lottie.LottieAnimationView
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment
import app.collections.ListState
import app.collections.ListSort
import app.collections.ShowingList
import favorites.ui.ScrollEndListener
import app.coroutines.CoroutineUtils

class CollectionDetailStateHandler(private val fragment: CollectionDetailFragment) : suspend (ListState) -> Unit {

    override suspend fun invoke(state: ListState) {

        when (state) {
            is ShowingList -> {
                val pageNumber = state.currentPage
                val isLoadingPage = state.isLoadingNewPage

                fragment.showEmptyState(false)

                // Past the first page, or while another page loads, the animation is handed to
                // updateLoadingAnimation; for example, page 1 not loading sets it INVISIBLE, while
                // page 1 loading, or page 3, goes through the helper.
                if (pageNumber > 1 || isLoadingPage) {

                    val sw = fragment.binding!!
                    CoroutineUtils.updateLoadingAnimation(
                        sw.animBottom as LottieAnimationView, isLoadingPage, state.hasMorePages
                    )
                } else {
                    val binding = fragment.binding!!
                    (binding.animBottom as LottieAnimationView).visibility = View.INVISIBLE
                }

                val binding = fragment.binding!!
                val scrollView = binding.scroll

                // Rebuilt on each ShowingList so the callback sees the latest state, and it
                // replaces the scroll view's previous listener.
                val onScrollEnd = IndexedCallback(15, state, fragment)
                scrollView.setOnScrollChangeListener(ScrollEndListener(scrollView, onScrollEnd))
            }

            ListSort.FIRST -> fragment.showEmptyState(true)

            ListSort.SECOND -> {
                val host = fragment
                val binding = fragment.binding!!
                // The empty state is hidden before the error panel is shown, so the two are not
                // visible together.
                host.showEmptyState(false)
                binding.errorState.root.visibility = View.VISIBLE
                val linearLayout = binding.errorState.llRetry
                linearLayout.setOnClickListener(ClickHandler(8, binding, host))
            }
        }
    }
}
