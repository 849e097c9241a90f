package app.myaccount.adapters

import androidx.recyclerview.widget.RecyclerView
import layouts.ActionItemBinding

/**
 * Holds the action item binding used for each invoice row.
 */
class InvoiceViewHolder(val binding: ActionItemBinding) : RecyclerView.ViewHolder(binding.root)
