/*
 * Builds a SelectOptionFragment with its arguments stored under the keys the fragment reads in
 * onCreate.
 */
package com.galnevik.android.common.ui.component

import androidx.core.os.bundleOf

internal object SelectOptionFragmentFactory {

  fun newInstance(
    title: String,
    optionList: List<SelectOptionFragment.Option>,
    icon: Int? = null
  ) = SelectOptionFragment().apply {
    arguments = bundleOf(
      TITLE_KEY to title,
      ITEM_LIST_KEY to optionList,
      ACTION_ICON_KEY to icon
    )
  }
}
