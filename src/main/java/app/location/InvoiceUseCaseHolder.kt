package app.location

import app.myaccount.repository.InvoiceRepository

/**
 * Removes one of the customer's invoice data, through the invoice repository.
 */
class InvoiceUseCaseHolder(val repository: InvoiceRepository)
