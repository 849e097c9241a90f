/*
 * Turns a fragment result that carries a selected option into a SelectCause dispatch on the
 * delete-account view model.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.os.Bundle
import android.os.Parcelable
import com.galnevik.android.common.ui.component.SelectOptionFragment
import app.address.actions.SelectCause
import account.model.ContactReason

internal class DeleteAccountOptionListener(
    private val fragment: DeleteMyAccountFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        (bundle.getParcelable<Parcelable>("option_selected") as? SelectOptionFragment.Option)?.also { option ->
            with(fragment) {
                // ContactReason.valueOf throws IllegalArgumentException unless option.value
                // exactly matches an enum constant name. When the bundle has no Option under
                // option_selected, nothing is dispatched.
                viewModel.dispatch(SelectCause(cause = ContactReason.valueOf(option.value)))
            }
        }
    }

}
