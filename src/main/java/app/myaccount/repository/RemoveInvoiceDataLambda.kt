/*
 * Defers removing one invoice data entry, sending its id to the service through the repository.
 */
package app.myaccount.repository

import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData

class RemoveInvoiceDataLambda(
    val repository: InvoiceRepository,
    val invoiceData: InvoiceData
) {
    suspend operator fun invoke() = repository.service.removeInvoiceData(invoiceData.id)
}
