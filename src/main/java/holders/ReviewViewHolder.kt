package holders

import androidx.recyclerview.widget.RecyclerView
import com.galnevik.android.databinding.ModCardProductReviewBinding

/**
 * One row of the reviews list (ReviewsAdapter), holding its binding.
 */
class ReviewViewHolder(val binding: ModCardProductReviewBinding) :
    RecyclerView.ViewHolder(binding.root)
