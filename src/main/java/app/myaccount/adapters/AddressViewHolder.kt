package app.myaccount.adapters

import androidx.recyclerview.widget.RecyclerView
import bindings.ItemAddressBinding

/**
 * Holds the binding of one address row.
 */
internal class AddressViewHolder(val binding: ItemAddressBinding) : RecyclerView.ViewHolder(binding.root)
