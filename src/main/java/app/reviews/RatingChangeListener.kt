/*
 * Shows the mapped label for every rating bar change, user-made or not, in the review header; the
 * rating is truncated, so 3.5 maps as 3.
 */
package app.reviews

import android.widget.RatingBar
import android.widget.TextView
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewFragment

class RatingChangeListener(
    val fragment: ProductReviewFragment,
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        (fragment.binding!!.tvHeaderTitle as TextView).text = fragment.mappings.ratingLabel(rating.toInt())
    }
}
