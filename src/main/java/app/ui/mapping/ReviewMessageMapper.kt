package app.ui.mapping

import android.content.res.Resources
import app.reviews.action.ReviewAction
import com.galnevik.android.R

/**
 * The review screens' texts: the label of a star rating while the user picks it, and the message
 * shown after reporting a review or blocking its author.
 */
class ReviewMessageMapper(private val resources: Resources) {

    /** 1 to 5 stars map to their label; no rating gives an empty label. */
    fun ratingLabel(rating: Int): String = when (rating) {
        1 -> resources.getString(R.string.label_reviewRating1)
        2 -> resources.getString(R.string.label_reviewRating2)
        3 -> resources.getString(R.string.label_reviewRating3)
        4 -> resources.getString(R.string.label_reviewRating4)
        5 -> resources.getString(R.string.label_reviewRating5)
        else -> ""
    }

    fun ReviewAction.toMessage(): String = when (this) {
        ReviewAction.REPORT -> resources.getString(R.string.label_reviewReported)
        ReviewAction.BLOCK -> resources.getString(R.string.label_reviewUserBlocked)
    }
}
