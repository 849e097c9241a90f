package app.actions

import androidx.recyclerview.widget.RecyclerView
import com.galnevik.android.databinding.ItemReturnsGoBackBinding

/**
 * Holder of the go-back button row of the returns form.
 */
class ItemViewHolder(val binding: ItemReturnsGoBackBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
