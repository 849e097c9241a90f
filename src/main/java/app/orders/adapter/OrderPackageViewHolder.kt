package app.orders.adapter

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import m1.CardItemBinding

/**
 * binding.root must be a CardView, or the cast fails before the view holder is built.
 */
class OrderPackageViewHolder(
    val binding: CardItemBinding
): RecyclerView.ViewHolder(binding.root as CardView)
