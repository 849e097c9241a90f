/*
 * Handles touches in one of two ways chosen by kind. Kind 0 treats the target as a product view
 * holder and forwards the event to its listener. Any other kind treats the target as a review
 * fragment.
 */
package product.list

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewFragment
import com.galnevik.android.objects.CustomRatingBar

class ProductTouchListener(
    private val kind: Int,
    private val target: Any
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (kind) {
            0 -> (target as ProductViewHolder).listener.onItemTouch(v, event)
            else -> {
                // The cast fails at runtime if the target is of any other type.
                target as ProductReviewFragment
                // While dragging, the header shows the label for the current rating truncated to
                // an int.
                if (event.action == MotionEvent.ACTION_MOVE) {
                    (target.binding!!.tvHeaderTitle as TextView).text =
                        target.mappings.ratingLabel((target.binding!!.rating as CustomRatingBar).rating.toInt())
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    v.performClick()
                }
            }
        }

        // Returning false lets the view's own touch handling run as well.
        return false
    }
}
