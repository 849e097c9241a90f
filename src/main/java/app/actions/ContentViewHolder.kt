package app.actions

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.tileoverlay.MultiTypeHolder

/**
 * Holder whose binding root must be a FrameLayout, else the cast throws.
 */
class ContentViewHolder(val binding: MultiTypeHolder) : RecyclerView.ViewHolder(binding.root as FrameLayout)
