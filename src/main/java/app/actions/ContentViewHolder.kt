package app.actions

import androidx.recyclerview.widget.RecyclerView
import com.galnevik.android.databinding.ItemReturnsCompletedBinding

/**
 * Holder of a completed step row of the returns form.
 */
class ContentViewHolder(val binding: ItemReturnsCompletedBinding) : RecyclerView.ViewHolder(binding.root)
