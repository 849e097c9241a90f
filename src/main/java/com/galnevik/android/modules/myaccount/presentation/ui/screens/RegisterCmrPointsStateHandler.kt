/*
 * Renders each result state on the CMR points sheet. Loading shows the loader, a form model builds
 * the form once and hides the loader, and an error closes the sheet and shows a snack bar on the
 * activity.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import com.galnevik.android.views.BaseActivity
import app.address.actions.ResultState
import app.address.actions.ShowingFormModel
import app.address.actions.ShowingError
import app.di.FormViewBuilder

internal class RegisterCmrPointsStateHandler(private val resultState: ResultState,
                                          private val fragment: RegisterCmrPointsSheet
) {

    fun handle() {
        when (resultState) {
            ResultState.Loading -> {

                fragment.loaderDialog.showLoader()
            }
            is ShowingFormModel -> {
                // Builds the form only into an empty container, so a repeated ShowingFormModel
                // state does not add the fields twice, and the loader is still hidden.
                if (fragment.binding!!.ll.childCount <= 0) {
                    val formViewBuilder = FormViewBuilder(
                        resultState.formModel,
                        fragment.requireView()
                    )
                    formViewBuilder.fragmentManager = fragment.childFragmentManager
                    // Stored so RegisterCmrPointsClickListener can validate the fields and read
                    // their values.
                    fragment.viewModelFactory = formViewBuilder
                    formViewBuilder.buildForm(fragment.activity, fragment.binding!!.ll, 2)
                }
                fragment.loaderDialog.dismissLoader()
            }
            is ShowingError -> {
                fragment.loaderDialog.dismissLoader()
                // The sheet closes first, so the error goes to the activity's snack-bar container;
                // the activity has to be a BaseActivity.
                fragment.dismiss()
                (fragment.activity as BaseActivity).showErrorSnackBar(
                    (fragment.activity as BaseActivity).snackBarContainer, resultState.error
                )
            }
        }
    }
}
