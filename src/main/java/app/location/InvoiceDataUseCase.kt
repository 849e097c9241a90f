package app.location

import account.model.InvoiceForm
import app.myaccount.repository.StoreFormRepository
import country.settings.Country
import datasource.StoreFormSource

/**
 * Loads the "invoice" form; only MEXICO's form asks for a post code first.
 */
class InvoiceDataUseCase(
    repository: StoreFormRepository,
    private val country: Country
) {
    private val repository: StoreFormSource = repository

    suspend fun execute(): InvoiceForm =
        InvoiceForm(
            form = repository.loadForm(INVOICE_FORM_TYPE)!!,
            hasPostCode = country == Country.MEXICO
        )

    private companion object {
        private const val INVOICE_FORM_TYPE = "invoice"
    }
}
