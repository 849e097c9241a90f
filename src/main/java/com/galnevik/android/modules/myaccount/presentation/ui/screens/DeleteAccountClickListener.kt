/*
 * Maps a click in DeleteMyAccountFragment to an outcome chosen by the action code: 0 and 2 dismiss
 * the fragment, 1 dispatches Confirm, and any other value dispatches Cancel.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import app.address.actions.DeleteAccountAction

internal class DeleteAccountClickListener(
    private val fragment: DeleteMyAccountFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> with(fragment) {
                dismiss()
            }

            1 -> with(fragment) {
                viewModel.dispatch(DeleteAccountAction.Confirm)
            }

            2 -> with(fragment) {
                dismiss()
            }

            else -> with(fragment) {
                viewModel.dispatch(DeleteAccountAction.Cancel)
            }
        }
    }

}
