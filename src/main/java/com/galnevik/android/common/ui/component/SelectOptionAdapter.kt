/*
 * Shows each Option as one row with its label and a check mark. Each row's click is handed to a
 * ClickHandler, which gets the owning fragment and that row's option.
 */
package com.galnevik.android.common.ui.component

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galnevik.android.R
import d5.LinearItemBinding
import app.ui.compose.ClickHandler
import app.ui.compose.LinearItemViewHolder

internal class SelectOptionAdapter(
  private val fragment: SelectOptionFragment,
  private val options: List<SelectOptionFragment.Option>
) : RecyclerView.Adapter<LinearItemViewHolder>() {

  /**
   * A row click sends its option to the sheet's parent fragment and dismisses the sheet.
   */
  override fun onBindViewHolder(holder: LinearItemViewHolder, position: Int) {
    val option = options[position]
    holder.binding.run {
      tvTitle.text = option.label
      // Each option marked selected shows the check mark, so if two are marked, two rows show it.
      ivItemSelected.isVisible = option.selected
      root.setOnClickListener(ClickHandler(1, fragment, option))
    }
  }


  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): LinearItemViewHolder {
    val layout =
      LayoutInflater.from(parent.context).inflate(R.layout.mod_select_option_item, parent, false)
    return LinearItemViewHolder(LinearItemBinding.bind(layout))
  }

  /**
   * With an empty list there are no rows, and the fragment shows its empty text instead.
   */
  override fun getItemCount(): Int = options.size
}
