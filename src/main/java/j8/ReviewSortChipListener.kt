package j8

import app.product.review.SortOrder
import app.reviews.mvi.ChangeOrder
import app.reviews.mvi.ShowingSummary
import com.galnevik.android.R
import com.galnevik.android.databinding.FragmentProductReviewSummaryBinding
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment
import com.google.android.material.chip.ChipGroup

/**
 * The review summary's sort chips (kind 8, the only one its callers use): the checked chip asks the
 * summary's view model for the reviews in that order.
 */
class ReviewSortChipListener(
    val fragment: ProductReviewSummaryFragment,
    val state: ShowingSummary,
    val binding: FragmentProductReviewSummaryBinding,
    val kind: Int
) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val order = when (checkedId) {
            R.id.orderHigherRating -> SortOrder.HIGHER_RATING
            R.id.orderLowerRating -> SortOrder.LOWER_RATING
            else -> SortOrder.LATEST
        }
        fragment.viewModel.dispatchIntent(ChangeOrder(order))
    }
}
