/*
 * Minimal RecyclerView holder that keeps an ActionItemBinding for its bound row.
 */
package app.ui.compose

import androidx.recyclerview.widget.RecyclerView
import app.itembinding.ActionItemBinding

class ActionViewHolder(val binding: ActionItemBinding) : RecyclerView.ViewHolder(binding.root)
