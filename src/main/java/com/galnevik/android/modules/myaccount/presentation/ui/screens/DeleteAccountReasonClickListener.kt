/*
 * Opens a SelectOptionFragment that lists the given deletion reasons under a title taken from a
 * string resource, inside DeleteMyAccountFragment's child fragment manager.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import androidx.core.os.bundleOf
import com.galnevik.android.R
import com.galnevik.android.common.ui.component.SelectOptionFragment

internal class DeleteAccountReasonClickListener(
    private val fragment: DeleteMyAccountFragment,
    private val options: ArrayList<SelectOptionFragment.Option>,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The when has only an else branch, so every action value opens the same picker.
        when (action) {
            else -> with(fragment) {
                val title = getString(R.string.label_deleteMyAccount_reasonDeletion)
                val optionFragment = SelectOptionFragment()
                // The options go in unchanged under item_list, and action_icon is set to null
                // explicitly.
                optionFragment.arguments = bundleOf(
                    "title_list" to title,
                    "item_list" to options,
                    "action_icon" to null,
                )
                optionFragment.show(childFragmentManager, "SelectOption")
            }
        }
    }

}
