/*
 * Holds the title-row binding and uses its root as the item view.
 */
package app.myaccount.adapters

import androidx.recyclerview.widget.RecyclerView
import ui.binding.EmptyStateBinding

class PaymentTitleViewHolder(val binding: EmptyStateBinding) : RecyclerView.ViewHolder(binding.root)
