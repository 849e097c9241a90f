package app.actions

import androidx.recyclerview.widget.RecyclerView
import com.galnevik.android.databinding.ItemReturnsContinueBinding

/** The continue button row of the returns form. */
class ButtonViewHolder(val binding: ItemReturnsContinueBinding) : RecyclerView.ViewHolder(binding.root)
