/*
 * Applies each PersonalDataState emitted for PersonalDataFragment to its views. Loading turns the
 * loader on. A loaded state turns it off, builds the form the first time, then fills in the
 * current values and the profile image. Failure turns the loader off and shows the error layout
 * with a retry handler. States that match none of these branches are ignored.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import com.galnevik.android.R
import app.address.actions.PersonalDataLoaded
import app.address.actions.PersonalDataState
import app.di.FormViewBuilder
import app.di.AppUtils
import app.ui.compose.ClickHandler

class PersonalDataStateCollector(
    private val fragment: PersonalDataFragment
) : suspend (PersonalDataState) -> Unit {
    override suspend fun invoke(value: PersonalDataState) {
        when {
            // Loading is compared by equality, so it must be the exact PersonalDataState.Loading value.
            value == PersonalDataState.Loading -> fragment.setLoading(isLoading = true)
            value is PersonalDataLoaded -> with(fragment) {
                setLoading(isLoading = false)
                // The form is only built once; later states just refill its values.
                if (binding.llFormContainer.childCount <= 0) {
                    // The builder is stored in fragment.formatter, which PersonalDataClickListener
                    // later reads to validate and save the form.
                    formatter = FormViewBuilder(value.form, requireView()).also { builder ->
                        builder.fragmentManager = childFragmentManager
                        builder.buildForm(activity, binding.llFormContainer, 2)
                        // The e-mail is changed through its own dialog, so its field stays read-only.
                        builder.getFieldView("email")?.also { view ->
                            if (view.getTag(R.string.keyName).equals("email")) {
                                view.findViewById<TextInputLayout>(R.id.tilGeneral)?.takeIf { it.editText != null }?.apply {
                                    editText?.isFocusable = false
                                    editText?.isEnabled = false
                                    editText?.setTextColor(builder.context.resources.getColor(R.color.gray_400))
                                }
                            }
                        }
                    }
                }
                // fillValues gets a mutable copy of value.values, so changes made through it do
                // not reach the state object.
                formatter?.fillValues(value.values.toMutableMap())
                // Image loading errors are caught here, so a failed image does not stop the loaded
                // state from being applied.
                try {
                    AppUtils.loadImageWithPlaceholder(value.imageUrl, binding.profileImage, R.drawable.ic_account_active_60)
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }

            value == PersonalDataState.Failure -> with(fragment) {
                setLoading(isLoading = false)
                binding.errorLayout.apply {
                    root.visibility = View.VISIBLE
                    // The retry listener is set again on every Failure state, replacing any
                    // earlier one.
                    llRetry.setOnClickListener(ClickHandler(23, this, fragment))
                }
            }
        }
    }

}
