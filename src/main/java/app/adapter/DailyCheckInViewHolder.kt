/*
 * Holds an EmptyStateBinding and uses its container as the row view.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import ui.binding.EmptyStateBinding

class DailyCheckInViewHolder(
    val binding: EmptyStateBinding
) : RecyclerView.ViewHolder(binding.container)
