package ap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnevik.android.R

/**
 * The review summary's count by stars: one row per key of ratingQuantity (5 stars first, as the
 * summary keys them), each with its count and its share of totalReviews.
 */
class RatingCountAdapter(
    val totalReviews: Int,
    val ratingQuantity: Map<String, Int>
) : RecyclerView.Adapter<RatingCountAdapter.CountHolder>() {

    private val rows = ratingQuantity.entries.toList()

    class CountHolder(view: View) : RecyclerView.ViewHolder(view) {
        val stars: TextView = view.findViewById(R.id.tvRatingStars)
        val share: ProgressBar = view.findViewById(R.id.pbRatingCount)
        val count: TextView = view.findViewById(R.id.tvRatingCount)
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_rating_count, parent, false)
    )

    override fun onBindViewHolder(holder: CountHolder, position: Int) {
        val (stars, count) = rows[position]
        holder.stars.text = stars.toFloatOrNull()?.let { if (it % 1f == 0f) it.toInt().toString() else stars } ?: stars
        holder.share.max = maxOf(totalReviews, 1)
        holder.share.progress = count
        holder.count.text = count.toString()
    }
}
