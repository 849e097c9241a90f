package app.actions

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.tileoverlay.MultiTypeHolder

/**
 * Holder whose binding root must be a FrameLayout; the cast throws otherwise.
 */
class ItemViewHolder(val binding: MultiTypeHolder) : RecyclerView.ViewHolder(binding.root as FrameLayout) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
