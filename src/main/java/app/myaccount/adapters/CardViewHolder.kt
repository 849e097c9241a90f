package app.myaccount.adapters

import androidx.appcompat.widget.s3_2
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

// the shared binding class keeps the root card in the same field for every layout type
class CardViewHolder(val binding: s3_2) : RecyclerView.ViewHolder(
    when (binding.d) {
        /**
         * Both branches read the same field, so the root is the card for every layout type.
         */
        19 -> binding.e as CardView
        else -> binding.e as CardView
    }
)
