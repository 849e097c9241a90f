package app.location

import app.myaccount.repository.InvoiceRepository
import datasource.InvoiceSource

/**
 * Reads the customer's invoice data list, through the invoice repository.
 */
class InvoiceServiceHolder(repository: InvoiceRepository) {
    val repository: InvoiceSource = repository
}
