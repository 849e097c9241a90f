/*
 * Defers fetching all invoice data through the repository's exposed service.
 */
package app.myaccount.repository

class GetAllInvoiceDataLambda(
    val repository: InvoiceRepository
) {
    suspend operator fun invoke() = repository.service.getAllInvoiceData()
}
