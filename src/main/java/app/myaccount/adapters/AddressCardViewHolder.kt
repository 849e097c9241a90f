/*
 * Holds the BenefitItemBinding of one row so that binding code can reach its views.
 */
package app.myaccount.adapters

import androidx.recyclerview.widget.RecyclerView
import bindings.BenefitItemBinding

class AddressCardViewHolder(val binding: BenefitItemBinding) : RecyclerView.ViewHolder(binding.root)
