/*
 * Renders each delete-account state onto DeleteMyAccountFragment's binding and dialogs. A reasons
 * list builds the dropdown options, a selected reason fills the description, buttons and title,
 * and Back switches to the confirmation layout. Loading shows the loader, and a result closes this
 * sheet and opens DeleteAccountResultFragment. The title set on selection is read again when the
 * result arrives, so those two states share data through the fragment.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import app.address.actions.DeleteAccountState
import app.address.actions.ShowingContactReasons
import app.address.actions.ShowingReasonSelection
import app.address.actions.ShowingResult
import app.address.actions.DeleteAccountStatus
import androidx.core.os.bundleOf
import app.ui.compose.ClickHandler
import account.model.ContactReason
import com.galnevik.android.R
import com.galnevik.android.common.ui.component.SelectOptionFragment

internal class DeleteAccountStateHandler(
    private val fragment: DeleteMyAccountFragment,
) {
    fun handle(state: DeleteAccountState) {
        when (state) {
            is ShowingContactReasons -> {
                // Arriving reasons end any loading started earlier.
                fragment.loaderDialog.dismissLoader()
                // Each option carries the enum name as its value and the presenter's label as its
                // text; nothing is preselected yet.
                val items = state.reasons.map {
                    SelectOptionFragment.Option(
                        value = it.name,
                        label = with(fragment.presenter) { it.reasonLabel() },
                        selected = false,
                    )
                }
                fragment.binding!!.apply {
                    dropdown.root.setOnClickListener(DeleteAccountReasonClickListener(fragment, ArrayList(items), 1))
                }
            }
            is ShowingReasonSelection -> {
                val reason = state.selected
                val label = with(fragment.presenter) { reason.reasonLabel() }
                // This when has no else branch, so every ContactReason needs a description here.
                val description = when (reason) {
                    ContactReason.NO_MORE_EMAILS -> fragment.getString(R.string.label_deleteMyAccount_noMoreEmailsDesc)
                    ContactReason.NOT_LIKE_PROMOTION -> fragment.getString(R.string.label_deleteMyAccount_notLikePromotionDesc)
                    ContactReason.PROBLEMS_WITH_ORDERS -> fragment.getString(R.string.label_deleteMyAccount_problemsWithOrdersDesc)
                    ContactReason.UNINSTALL_APP -> fragment.getString(R.string.label_deleteMyAccount_uninstallAppDesc)
                }
                // Only two reasons offer a secondary action; for example, PROBLEMS_WITH_ORDERS
                // yields null, which hides leftContainer below.
                val disableLabel = when (reason) {
                    ContactReason.NO_MORE_EMAILS -> fragment.getString(R.string.label_deleteMyAccount_disableEmails)
                    ContactReason.UNINSTALL_APP -> fragment.getString(R.string.label_deleteMyAccount_uninstallApp)
                    else -> null
                }
                fragment.binding!!.apply {
                    causeGroup.visibility = View.VISIBLE
                    dropdown.tvVariationDetail.text = label
                    tvCauseDesc.text = description
                    primaryButton.visibility = View.VISIBLE
                    leftContainer.visibility = if (disableLabel != null) View.VISIBLE else View.GONE
                    disableLabel?.let { leftContainer.text = it }
                    primaryButton.setOnClickListener(DeleteAccountClickListener(fragment, 3))
                    leftContainer.setOnClickListener(ClickHandler(19, reason, fragment))
                }
                // Options are rebuilt with the current reason marked selected, and the listener
                // gets 0 instead of 1, replacing the one set when reasons first arrived.
                val items = state.reasons.map {
                    SelectOptionFragment.Option(
                        value = it.name,
                        label = with(fragment.presenter) { it.reasonLabel() },
                        selected = it == reason,
                    )
                }
                fragment.binding!!.apply {
                    dropdown.root.setOnClickListener(DeleteAccountReasonClickListener(fragment, ArrayList(items), 0))
                }
                // Kept on the fragment because ShowingResult sends it as the reason argument.
                fragment.title = label
            }
            // Shows the secondary view, relabels leftContainer as a cancel action and replaces
            // both click listeners set during selection, now with codes 1 and 2.
            DeleteAccountStatus.Back -> {
                fragment.binding!!.apply {
                    secondaryView.visibility = View.VISIBLE
                    guideline.visibility = View.GONE
                    leftContainer.visibility = View.VISIBLE
                    leftContainer.text = fragment.getString(R.string.label_deleteMyAccount_cancelRequest)
                    primaryButton.setOnClickListener(DeleteAccountClickListener(fragment, 1))
                    leftContainer.setOnClickListener(DeleteAccountClickListener(fragment, 2))
                }
            }
            DeleteAccountStatus.Loading -> fragment.loaderDialog.showLoader()
            is ShowingResult -> {
                // The result dialog goes on the activity's fragment manager, so it is not tied to
                // this sheet, which is being dismissed.
                fragment.dismiss()
                val bundle = bundleOf(
                    "ARG_IS_RESULT_SUCCESSFUL" to state.isResultSuccessful,
                    "ARG_REASON_DISABLE_ACCOUNT" to fragment.title
                )
                val result = DeleteAccountResultFragment()
                result.arguments = bundle
                result.show(fragment.requireActivity().supportFragmentManager, "Success")
                // The loader is dismissed only after the result dialog has been shown.
                fragment.loaderDialog.dismissLoader()
            }
            else -> Unit
        }
    }
}

/** Renders this state onto the given delete-account screen. */
internal fun DeleteAccountState.handle(fragment: DeleteMyAccountFragment) = DeleteAccountStateHandler(fragment).handle(this)
