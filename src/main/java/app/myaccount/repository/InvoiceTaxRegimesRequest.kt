/*
 * When invoked, fetches invoice tax regimes from the repository's service.
 */
package app.myaccount.repository

class InvoiceTaxRegimesRequest(
    private val repository: InvoiceRepository
) {

    suspend operator fun invoke() = repository.service.getInvoiceTaxRegimes()
}
