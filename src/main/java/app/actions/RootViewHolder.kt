/*
 * Holder whose item view is the root of an ItemReturnsSuccessBinding.
 */
package app.actions

import androidx.recyclerview.widget.RecyclerView
import com.galnevik.android.databinding.ItemReturnsSuccessBinding

class RootViewHolder(val binding: ItemReturnsSuccessBinding) : RecyclerView.ViewHolder(binding.root)
