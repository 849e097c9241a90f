/*
 * Recycler view holder for a benefit item that pairs three of its views with placeholder
 * drawables, keyed by the view, and exposes view type constant 0.
 */
package product.list

import androidx.recyclerview.widget.RecyclerView
import com.galnevik.android.R
import databinding.BenefitItemBinding

class FavoriteViewHolder(val binding: BenefitItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Maps the half-size view and both quarter views to their placeholders.
     */
    val placeholders = mapOf(
        binding.benefitHalfView to R.drawable.favorite_placeholder_big,
        binding.benefitQuarterView1 to R.drawable.favorite_placeholder_green,
        binding.benefitQuarterView2 to R.drawable.favorite_placeholder_yellow
    )

    companion object {
        const val VIEW_TYPE = 0
    }
}
