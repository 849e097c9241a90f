/*
 * Turns one effect from the CMR points sheet into UI. It always hides the loader first. A form
 * result then shows either a success modal or an error dialog, and a snack-bar error shows its
 * message in the sheet's snack container. The success path passes the modal its texts in a Bundle
 * and its button callback through the modal's companion, so the callback has to be set before the
 * modal is shown.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import dialogs.DialogFactory
import android.os.Bundle
import com.galnevik.android.R
import com.galnevik.android.common.ui.alerts.DialogConfig
import app.address.actions.ShowFormResult
import app.address.actions.ShowSnackBarError
import app.favorites.collection.CheckoutFragmentHolder
import app.modal.CmrPointsSuccessModal
import callbacks.ObjectListener
import java.lang.ref.WeakReference

/**
 * The effect is typed Any?, so the when below matches it by type; null or any other type only gets
 * the loader hidden.
 */
internal class DeleteAccountEffectHandler(private val event: Any?,
                                          private val fragment: RegisterCmrPointsSheet
) {
    fun handle() {
        // Runs for every effect, so the loader that RegisterCmrPointsClickListener shows before
        // submitting is hidden whatever the outcome is.
        fragment.loaderDialog.dismissLoader()
        when (event) {
            is ShowFormResult -> {
                val userInfo = event.userInfo
                if (event.success) {
                    val childFragmentManager = fragment.childFragmentManager
                    val buttonText = fragment.getString(R.string.label_accept)
                    // The callback is set on the modal's companion rather than in the bundle, so
                    // it is shared by every instance and the last one set wins; it tells the
                    // account and closes the sheet (CheckoutFragmentHolder's sheet branch) once:
                    // the modal calls it on its button and again as it closes with the sheet.
                    val sheetRef = WeakReference(fragment)
                    // The sheet is held through a WeakReference because the companion-held
                    // callback can outlive it; once the sheet is collected, get returns null and
                    // the call does nothing, and the isRemoving check skips the repeat call made
                    // while the sheet closes.
                    val callback = ObjectListener { value ->
                        val sheet = sheetRef.get()
                        if (sheet != null && !sheet.isRemoving) CheckoutFragmentHolder(5, sheet).onChanged(value)
                    }
                    val bundle = Bundle()
                    // The modal reads these keys; "title" carries the user's first name rather
                    // than a fixed heading.
                    bundle.putString("title", userInfo.firstName)
                    bundle.putString("checkCmrPoints", event.cmrPage)
                    bundle.putString("gender", userInfo.gender)
                    bundle.putInt("typeFace", 1)
                    bundle.putString("buttonText", buttonText)
                    CmrPointsSuccessModal.callback = callback
                    val modal = CmrPointsSuccessModal()
                    modal.arguments = bundle
                    // Shown in the sheet's child fragment manager, so it is tied to the sheet's
                    // lifetime and tagged with the modal's simple class name.
                    modal.show(
                        childFragmentManager,
                        CmrPointsSuccessModal::class.java.simpleName)
                } else {
                    // On failure the user's first name is put into the alert title, and the dialog
                    // is tagged "ResultError".
                    DialogFactory.create(
                        DialogConfig(
                            title =
                            fragment.getString(
                                R.string.label_alertName,
                                userInfo.firstName
                            ),
                            description =  fragment.getString(
                                R.string.label_cmrPointsInconvenient
                            ),
                            buttonTextPositive = fragment.getString(R.string.label_tryItAnotherTime),
                            imageRes = R.drawable.modal_error
                        )
                    )
                        .show(fragment.childFragmentManager,
                            "ResultError")
                }
            }
            is ShowSnackBarError -> {

                // The snack-bar call runs with overlayManager as the implicit receiver supplied by
                // with.
                with(fragment.overlayManager) {
                    fragment.binding!!.clSnackContainer.showErrorSnackBar(event.message)
                }

            }
        }
    }
}
