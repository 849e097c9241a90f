package app.myaccount.adapters

import bindings.PaymentMethodItemBinding
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

// the shared binding class keeps the root card in the same field for every layout type
class CardViewHolder(val binding: PaymentMethodItemBinding) : RecyclerView.ViewHolder(
    when (binding.variant) {
        /**
         * Both branches read the same field, so the root is the card for every layout type.
         */
        19 -> binding.root as CardView
        else -> binding.root as CardView
    }
)
