package app.favorites.collection

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import callbacks.IndexedCallback
import app.ui.compose.ClickHandler
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.ads.e4_2
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment
import app.collections.ListState
import screenstate.ListStatus
import app.collections.ShowingList
import favorites.ui.ScrollEndListener
import app.coroutines.CoroutineUtils

/**
 * Applies list states to the collection detail screen, including the bottom paging animation.
 */
class CollectionDetailStateHandler(private val fragment: CollectionDetailFragment) {

    suspend operator fun invoke(state: ListState) {

        when (state) {
            is ShowingList -> {
                val pageNumber = state.currentPage
                val isLoadingPage = state.isLoadingNewPage

                fragment.setLoading(false)

                // The bottom animation appears only after the first page or while a page loads. On
                // the first idle page it is hidden with INVISIBLE, which keeps its space in the
                // layout.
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
                val scrollView = binding.scroll as NestedScrollView

                // The scroll listener is rebound on every list state so the next-page request sees
                // the current state.
                val onScrollEnd = IndexedCallback(15, state, fragment)
                scrollView.setOnScrollChangeListener(ScrollEndListener(scrollView, onScrollEnd))
            }

            ListStatus.FIRST -> fragment.setLoading(true)

            ListStatus.SECOND -> {
                val host = fragment
                val binding = fragment.binding!!
                host.setLoading(false)
                (binding.viewError as e4_2).c().visibility = View.VISIBLE
                val linearLayout = (binding.viewError as e4_2).g as LinearLayout
                // The retry click gets both the binding and the fragment.
                linearLayout.setOnClickListener(ClickHandler(8, binding, host))
            }
        }
    }
}
