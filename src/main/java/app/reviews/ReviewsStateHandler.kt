/*
 * Applies one ReviewState to a ReviewsFragment. Every state sets the loading indicator, and the
 * other states update the list, the empty view or an error snackbar. handle reads fragment.binding
 * with !!, so it must run only while the fragment's view binding exists.
 */
package app.reviews

import android.view.View
import android.widget.Button
import app.collections.ListPositions
import app.di.AppUtils
import app.reviews.mvi.DisplayingReviews
import app.reviews.mvi.Error
import app.reviews.mvi.NoMoreReviews
import app.reviews.mvi.ReviewState
import app.reviews.mvi.ReviewsRefreshed
import app.ui.enums.SnackbarType
import com.galnevik.android.R
import com.galnevik.android.modules.reviews.presentation.ui.screens.ReviewsFragment

class ReviewsStateHandler(val fragment: ReviewsFragment, val state: ReviewState) {

    fun handle() {
        when (state) {
            is ReviewsRefreshed -> fragment.setLoadingState(true)
            is NoMoreReviews -> {
                fragment.setLoadingState(false)
                // With no reviews, the list is hidden and the empty layout is shown. Its
                // start-shopping button navigates home, because it uses mode 1.
                fragment.binding!!.recyclerView.visibility = View.GONE
                fragment.binding!!.emptyContainer.visibility = View.VISIBLE
                fragment.binding!!.emptyContainer.findViewById<View>(R.id.layoutEmpty)
                        .findViewById<Button>(R.id.btnStartShopping)
                        .setOnClickListener(ReviewsClickListener(fragment,
                                1
                        ))
            }
            is DisplayingReviews -> {
                fragment.setLoadingState(false)
                // This count assumes the new list extends the old one; for example, 10 shown and
                // 15 in the state gives 5 inserted rows.
                val count = state.reviewsList.size - fragment.reviewsAdapter.items.size
                // Start position is taken from the list before it is replaced
                val startIndex = ListPositions.rangeStart(fragment.reviewsAdapter.items)
                fragment.reviewsAdapter.items = state.reviewsList
                // Only a range insertion is signalled, so rows already shown are not rebound.
                fragment.reviewsAdapter.notifyItemRangeInserted(startIndex, count)
                fragment.binding!!.recyclerView.visibility = View.VISIBLE
                fragment.binding!!.emptyContainer.visibility = View.GONE
            }
            is Error -> {
                fragment.setLoadingState(false)
                // On Error, the current list and its visibility stay unchanged; only a snackbar is
                // shown, with a 5000 duration argument.
                AppUtils.showSnackbarSimple(fragment.context, SnackbarType.SNACKBAR_ERROR, fragment.binding!!.coordinatorLayout, fragment.getString(R.string.label_error_request), 5000)
            }
        }
    }
}
