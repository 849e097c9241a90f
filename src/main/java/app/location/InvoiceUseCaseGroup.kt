package app.location

import app.myaccount.repository.InvoiceRepository
import datasource.InvoiceSource

/**
 * Saves a new invoice data from the form's values, through the invoice repository.
 */
class InvoiceUseCaseGroup(repository: InvoiceRepository) {
    val invoiceRepository: InvoiceSource = repository
}
