/*
 * Minimal RecyclerView holder that keeps a LinearItemBinding for its bound row.
 */
package app.ui.compose

import androidx.recyclerview.widget.RecyclerView
import d5.LinearItemBinding

class LinearItemViewHolder(val binding: LinearItemBinding) :
    RecyclerView.ViewHolder(binding.root)
