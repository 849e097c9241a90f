/*
 * A FormAction with the chosen InvoiceTaxRegimen and the DigitalInvoiceUsage list sent along with
 * it.
 */
package app.address.actions

import account.model.DigitalInvoiceUsage
import account.model.InvoiceTaxRegimen

data class SelectTaxRegimen(
    val itemSelected: InvoiceTaxRegimen,
    val digitalInvoiceUsages: List<DigitalInvoiceUsage>
): FormAction()
