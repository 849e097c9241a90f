/*
 * Applies each FormState to AddInvoiceDataFragment. Any loader is dismissed first, so a loader
 * stays visible only after LoadingForm. ShowingForm builds the form views once, keeps the builder
 * in progressBinding and the postcode input in reasonInput, then refreshes the location, tax
 * regime and usage pickers on every such state. On success the invoice is posted as a fragment
 * result from the parent fragment, and the dialog is closed.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.textfield.TextInputLayout
import com.galnevik.android.R
import app.di.FormViewBuilder
import invoice.FormDismissed
import app.address.actions.FormState
import invoice.LoadingForm
import app.address.actions.ShowingForm
import app.address.actions.ShowingInvoiceSuccess

class InvoiceFormStateCollector(val fragment: AddInvoiceDataFragment) : suspend (FormState) -> Unit {

    override suspend fun invoke(state: FormState) = handleState(state)

    private fun handleState(state: FormState) {
        fragment.loaderDialog.dismissLoader()
        when (state) {
            LoadingForm -> fragment.loaderDialog.showLoader()
            is ShowingForm -> {
                setFields(state)
            }
            FormDismissed -> fragment.dismiss()
            is ShowingInvoiceSuccess -> {
                // Posted only when a parent fragment exists, under the add_invoice_listener key
                // with the invoice stored under invoice.
                fragment.parentFragment?.setFragmentResult(
                    "add_invoice_listener",
                    bundleOf("invoice" to state.invoiceData)
                )
                fragment.dismiss()
            }
        }
    }

    private fun setFields(state: ShowingForm) {
        // The container is filled only while it is empty. Repeated ShowingForm states reuse the
        // built views, so the postcode watcher is added only once.
        if (fragment.binding!!.llFormContainer.childCount <= 0) {
            FormViewBuilder(state.form, fragment.requireView()).apply {
                fragmentManager = fragment.childFragmentManager
                buildForm(fragment.activity, fragment.binding!!.llFormContainer, 2)
                fragment.progressBinding = this
                val postcodeView = getFieldView("postcode")
                // The postcode editor is taken from its tilGeneral layout only when the field view
                // is a LinearLayout. Otherwise reasonInput becomes null and no watcher is added.
                val editText: EditText? = if (postcodeView is LinearLayout) {
                    postcodeView.findViewById<TextInputLayout>(R.id.tilGeneral).editText
                } else {
                    null
                }
                fragment.reasonInput = editText
                editText?.addTextChangedListener(InvoicePostCodeWatcher(fragment))
            }
        }

        val taxRegimeListener = fragment.invoiceSelectionHandler
        // With no selection, the field is rendered with an empty string and no option with a
        // non-null id is marked as selected.
        val selectedTaxRegimeId = state.selectedInvoiceTaxRegimen?.id
        // navigator must be set before any ShowingForm arrives; the !! throws otherwise.
        val optionsForm = fragment.navigator!!
        // Locations are shown only when both a country location and the form builder exist.
        state.countryLocation?.let { location ->
            fragment.progressBinding?.let { builder ->
                optionsForm.showLocations(builder, location, InvoiceFieldOptionHandler(fragment, location))
            }
        }
        val taxRegimeOptions = with(fragment.invoiceMappings) {
            state.invoiceTaxRegimen.toTaxRegimeOptions { taxRegime ->
                taxRegime.id == selectedTaxRegimeId
            }
        }
        fragment.progressBinding?.let { builder ->
            optionsForm.renderField(
                builder,
                "invoiceTaxRegime",
                selectedTaxRegimeId?.toString() ?: "",
                taxRegimeOptions,
                taxRegimeListener
            )
        }

        // Repeats the tax regime steps for the invoiceReason field, using the usage options and
        // dismissListener.
        val reasonListener = fragment.dismissListener
        val selectedUsageId = state.selectedDigitalInvoiceUsage?.id
        val reasonOptionsForm = fragment.navigator!!
        val usageOptions = with(fragment.invoiceMappings) {
            state.digitalInvoiceUsages.toUsageOptions { digitalInvoiceUsage ->
                digitalInvoiceUsage.id == selectedUsageId
            }
        }
        fragment.progressBinding?.let { builder ->
            reasonOptionsForm.renderField(
                builder,
                "invoiceReason",
                selectedUsageId?.toString() ?: "",
                usageOptions,
                reasonListener
            )
        }
    }
}
