package com.galnevik.android.modules.reviews.presentation.ui.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import app.product.review.ProductReviewItem
import com.galnevik.android.R

/**
 * Where the review summary screen navigates: the write-review screen, handed the id of the review
 * that was tapped.
 */
object ProductReviewSummaryFragmentDirections {
    fun actionProductReviewFragmentToWriteReviewFragment(writeReviewItem: ProductReviewItem): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.reviewProductFragment
            override val arguments: Bundle = Bundle().apply { putInt("writeReviewItem", writeReviewItem.id) }
        }
}
