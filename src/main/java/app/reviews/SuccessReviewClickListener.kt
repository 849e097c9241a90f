/*
 * Click listener that dismisses the SuccessReviewFragment; mode 0 and every other mode do the same
 * thing.
 */
package app.reviews

import android.view.View
import com.galnevik.android.modules.reviews.presentation.ui.screens.SuccessReviewFragment

class SuccessReviewClickListener(
    val fragment: SuccessReviewFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.dismiss()
            else -> fragment.dismiss()
        }
    }
}
