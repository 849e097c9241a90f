package app.location

import app.myaccount.repository.InvoiceRepository
import datasource.InvoiceSource

/**
 * Removes one of the customer's invoice data, through the invoice repository.
 */
class InvoiceUseCaseHolder(repository: InvoiceRepository) {
    val repository: InvoiceSource = repository
}
