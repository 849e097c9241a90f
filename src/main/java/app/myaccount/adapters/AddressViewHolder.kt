package app.myaccount.adapters

import androidx.recyclerview.widget.RecyclerView
import bindings.BenefitItemBinding

/**
 * Holds the benefit item binding used for each address row.
 */
internal class AddressViewHolder(val binding: BenefitItemBinding) : RecyclerView.ViewHolder(binding.root)
