package app.reviews.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.product.review.ProductReviewItem
import app.ui.compose.ClickHandler
import com.galnevik.android.R

/**
 * The product's published reviews; a tap on a row hands its review to onItemClick. Assigning
 * items does not notify the adapter.
 */
class ProductReviewAdapter : RecyclerView.Adapter<ProductReviewAdapter.ReviewRowHolder>() {

    var items: List<ProductReviewItem> = emptyList()
    var onItemClick: (ProductReviewItem) -> Unit = {}

    class ReviewRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rating: RatingBar = view.findViewById(R.id.rbReviewRating)
        val title: TextView = view.findViewById(R.id.tvReviewTitle)
        val comment: TextView = view.findViewById(R.id.tvReviewComment)
        val author: TextView = view.findViewById(R.id.tvReviewAuthor)
        val date: TextView = view.findViewById(R.id.tvReviewDate)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReviewRowHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_review_summary_row, parent, false)
    )

    override fun onBindViewHolder(holder: ReviewRowHolder, position: Int) {
        val review = items[position]
        holder.rating.rating = review.rating
        holder.title.text = review.title
        holder.comment.text = review.comment
        holder.author.text = review.authorName
        holder.date.text = review.reviewDate.toString()
        holder.itemView.setOnClickListener(ClickHandler(25, this, review))
    }
}
