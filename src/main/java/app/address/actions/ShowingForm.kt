/*
 * A FormState that bundles a FormModel with the tax regimen and digital usage options and the
 * current choice of each.
 */
package app.address.actions

import account.model.CountryLocation
import account.model.DigitalInvoiceUsage
import account.model.InvoiceTaxRegimen
import com.galnevik.android.model.store.form.FormModel

/**
 * countryLocation and both selections are nullable, while the two option lists are not.
 */
data class ShowingForm(
    val form: FormModel,
    val countryLocation: CountryLocation?,
    val invoiceTaxRegimen: List<InvoiceTaxRegimen>,
    val selectedInvoiceTaxRegimen: InvoiceTaxRegimen?,
    val digitalInvoiceUsages: List<DigitalInvoiceUsage>,
    val selectedDigitalInvoiceUsage: DigitalInvoiceUsage?
): FormState()
