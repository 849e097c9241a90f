/*
 * Shows a bottom sheet where the user picks one option from a list. onCreate reads the title,
 * options and an optional action icon from the arguments that SelectOptionFragmentFactory sets.
 * onViewCreated then binds these to the header, the list and the action icon. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.galnevik.android.common.ui.component

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.BaseBottomSheetFragment
import d5.FragmentSelectOptionBinding
import androidx.core.view.isVisible
import kotlinx.parcelize.Parcelize

internal const val TITLE_KEY = "title_list"
internal const val ITEM_LIST_KEY = "item_list"
internal const val ACTION_ICON_KEY = "action_icon"

internal class SelectOptionFragment : BaseBottomSheetFragment() {

  private var binding: FragmentSelectOptionBinding? = null
  private lateinit var title: String
  private lateinit var options: List<Option>
  private var actionIcon: Int? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments must be present before onCreate, because title and options are lateinit and
    // onViewCreated reads them.
    arguments?.let { source ->
      title = source.getString(TITLE_KEY, "")
      // If the list is missing, it becomes empty, which later shows the empty text.
      options = source.getParcelableArrayList(ITEM_LIST_KEY) ?: listOf()
      // 0 is never a valid resource, it means no icon was passed
      actionIcon = source.getInt(ACTION_ICON_KEY).takeIf { it != 0 }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentSelectOptionBinding.inflate(inflater, container, false)
    return binding?.root!!
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding lets the destroyed view be freed while the fragment itself may still be
    // alive.
    binding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    binding!!.run {
      header.headerTitle.text = title
      header.ivActionClose.setOnClickListener {
        dismiss()
      }
      rvList.adapter = SelectOptionAdapter(this@SelectOptionFragment, options)
      rvList.setHasFixedSize(true)
      // An empty list hides the RecyclerView and shows emptyText in its place.
      if (options.isEmpty()) {
        rvList.isVisible = false
        binding?.emptyText?.isVisible = true
      }
      // For options [a, b(selected), c] the index is 1, so the list scrolls to b. If nothing is
      // selected the index is -1 and the list does not scroll.
      val selectedIndex = options.indexOfFirst { it.selected }
      if (selectedIndex != -1) {
        rvList.scrollToPosition(selectedIndex)
      }
      actionIcon?.let {
        ivAction.isVisible = true
        ivAction.setImageResource(it)
      }
      // The action icon only closes the sheet; it does not return any option.
      ivAction.setOnClickListener {
        dismiss()
      }
    }
  }

  @Parcelize
  data class Option(
    val value: String,
    val label: String,
    val selected: Boolean
  ) : Parcelable

  companion object {
    internal const val INITIAL_POSITION = 0
  }
}
