package com.galnevik.android.modules.myaccount.presentation.ui.screens

import actions.BottomSheetDialogAction
import alerts.DialogFactory
import android.os.Bundle
import com.galnevik.android.R
import com.galnevik.android.common.ui.alerts.DialogConfig
import app.address.actions.FormResult
import app.address.actions.ShowFormResult
import app.address.actions.ShowingFormModel
import app.modal.CmrPointsSuccessModal

internal class DeleteAccountEffectHandler(private val event: FormResult,
                                          private val fragment: RegisterCmrPointsSheet
) {
    fun handle() {
        // The loader is hidden first for every result, success or failure.
        fragment.loaderDialog.hideLoader()
        when (event) {
            is ShowFormResult -> {
                val userInfo = event.userInfo
                if (event.isSuccess) {
                    val childFragmentManager = fragment.childFragmentManager
                    val buttonText = fragment.getString(R.string.label_accept)
                    // The callback is set on the modal's companion rather than in the bundle, so
                    // it is shared by every instance and the last one set wins.
                    val callback = BottomSheetDialogAction(5, fragment)
                    val bundle = Bundle()
                    bundle.putString("title", userInfo.firstName)
                    bundle.putString("checkCmrPoints", event.checkCmrPoints)
                    bundle.putString("gender", userInfo.gender)
                    // The bundle keys must match what the modal reads; typeFace is passed as the
                    // fixed value 1.
                    bundle.putInt("typeFace", 1)
                    bundle.putString("buttonText", buttonText)
                    CmrPointsSuccessModal.callback = callback
                    val modal = CmrPointsSuccessModal()
                    modal.arguments = bundle
                    modal.show(
                        childFragmentManager,
                        CmrPointsSuccessModal::class.java.simpleName)
                } else {
                    // On a failed result an error dialog greets the user by first name and offers
                    // to try again later.
                    DialogFactory.newInstance(
                        DialogConfig(
                            title =
                            fragment.getString(
                                R.string.label_alertName,
                                userInfo.firstName
                            ),
                            message =  fragment.getString(
                                R.string.label_cmrPointsInconvenient
                            ),
                            okButtonText = fragment.getString(R.string.label_tryItAnotherTime),
                            icon = R.drawable.modal_error
                        )
                    )
                        .show(fragment.childFragmentManager,
                            "ResultError")
                }
            }
            is ShowingFormModel -> {

                // The binding must still exist here; after onDestroyView the assertion throws.
                fragment.overlayManager.showSuccessSnackBar(
                    fragment.binding!!.clSnackContainer)

            }
        }
    }
}
