/*
 * Fetches digital invoice usages, sending the regimen's id under the "id" key.
 */
package app.myaccount.repository

import account.model.InvoiceTaxRegimen

suspend fun InvoiceRepository.getDigitalInvoiceUsages(invoiceId: InvoiceTaxRegimen) =
    service.getDigitalInvoiceUsages(
            mapOf("id" to invoiceId.id),
    )
