package app.orders.adapter

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.f2_2
import m1.CardItemBinding

/**
 * binding.root must be a CardView, or the cast fails before f2_2 is built.
 */
class OrderPackageViewHolder(
    val binding: CardItemBinding
): f2_2(binding.root as CardView)
