package app.location

import app.myaccount.repository.InvoiceRepository
import datasource.InvoiceSource

/**
 * Lists the digital invoice usages allowed for a tax regimen, through the invoice repository.
 */
class CountryRepository(repository: InvoiceRepository) {
    val invoiceRepository: InvoiceSource = repository
}
