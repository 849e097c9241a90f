/*
 * Reacts to RecyclerView scrolling in a mode chosen by type, and view and obj hold different
 * objects in each mode. Mode 0 marks a CardView selected while the list can scroll up. Modes 1 and
 * 3 request the next page of orders or reviews when scrolling stops with the last item visible.
 * Mode 2 animates a view's elevation when the summed scroll offset crosses zero. Constructor
 * arguments must match the type, because each mode casts them.
 */
package app.ui

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.viewModelScope
import com.galnevik.android.R
import com.galnevik.android.modules.orders.presentation.business.MyOrdersViewModel
import com.galnevik.android.modules.orders.presentation.ui.MyOrdersFragment
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ReviewsViewModel
import com.galnevik.android.modules.reviews.presentation.ui.screens.ReviewsFragment
import orders.LoadNextOrdersPage
import orders.LoadNewPage
import orders.ui.LOTTIE
import app.reviews.mvi.LoadMoreReviewsEvent
import kotlinx.coroutines.launch
import moderation.ReviewsLoadMoreJob
import zo.ElevationState
import app.di.AppUtils

class ScrollListener : RecyclerView.OnScrollListener {
    /**
     * Modes are 0 card selection, 1 orders paging, 2 elevation and 3 reviews paging; any other
     * value only calls the base onScrolled.
     */
    private var type: Int
    private var view: Any? = null
    private var obj: Any? = null


    /**
     * For types 1 and 3, view must be a RecyclerView and obj the fragment. For type 2, view is the
     * animated View and obj an ElevationState.
     */
    constructor(type: Int, view: ViewGroup, obj: Any?) : super() {
        this.type = type
        this.view = view
        this.obj = obj
    }

    /**
     * Sets mode 0; the fragment is stored in view, but only the CardView in obj is read.
     */
    constructor(childLandingCellFragment: ChildLandingCellFragment, after: CardView) : super() {
        type = 0
        view = childLandingCellFragment
        obj = after
    }

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        when (type) {
            1 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && AppUtils.isLastItemVisible(rv)) {
                    val UID = (obj as MyOrdersFragment).adapterOrders.getItemViewType((obj as MyOrdersFragment).adapterOrders.itemCount - 1)
                    // No further page is requested when the last item's view type is LOTTIE.
                    if (UID != LOTTIE) {
                        (view as RecyclerView).layoutManager?.onSaveInstanceState()
                        (obj as MyOrdersFragment).pageNumber++

                        val viewModel: MyOrdersViewModel = (obj as MyOrdersFragment).viewModel
                        // pageNumber is incremented before the request, so it names the page being
                        // loaded.
                        val intent = LoadNewPage((obj as MyOrdersFragment).pageNumber)
                        viewModel.viewModelScope.launch { LoadNextOrdersPage(viewModel, intent)(this) }
                    }
                }
            }
            3 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && AppUtils.isLastItemVisible(rv)) {
                    val UID = (obj as ReviewsFragment).reviewsAdapter.getItemViewType(((obj as ReviewsFragment).reviewsAdapter.itemCount - 1))

                    // A last item with view type 1 stops paging, as LOTTIE does for orders.
                    if (UID != 1) {
                        (view as RecyclerView).layoutManager?.onSaveInstanceState()

                        (obj as ReviewsFragment).currentPage++
                        val viewModel: ReviewsViewModel = (obj as ReviewsFragment).viewModel
                        val intent = LoadMoreReviewsEvent
                        // Unlike orders, this request carries no page number; currentPage is only
                        // incremented.
                        viewModel.viewModelScope.launch { ReviewsLoadMoreJob(viewModel, intent)() }
                    }
                }

            }
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {

        when (type) {
            0 -> {
                // Selection clears once the list is back at its top.
                super.onScrolled(rv, dx, dy)
                (obj as CardView).isSelected = rv.canScrollVertically(-1)
            }
            1, 3 -> {
                super.onScrolled(rv, dx, dy)
            }
            2 -> {
                with(obj as ElevationState) {
                    // offset sums dy, so scrolling down 40 and then up 40 returns it to 0 and
                    // removes the elevation.
                    offset += dy
                    val isElevated = offset > 0

                    // The animation runs only when the elevated state flips, not on every scroll
                    // event.
                    if (elevated != isElevated) {
                        elevated = isElevated

                        val res: Resources = resources
                        val topBarZ =
                                if (elevated) with(res) { getDimension(R.dimen.elevation_topbar) } else 0f
                        val animator =
                                ObjectAnimator.ofFloat((view as View), "elevation", (view as View).elevation, topBarZ)
                        animator.duration = res.getInteger(R.integer.anim_duration).toLong()
                        animator.interpolator = LinearInterpolator()
                        animator.start()
                    }
                }
            }
            else -> super.onScrolled(rv, dx, dy)
        }
    }
}
