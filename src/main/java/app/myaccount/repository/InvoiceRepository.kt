package app.myaccount.repository

import account.model.DigitalInvoiceUsage
import account.model.InvoiceAddress
import account.model.InvoiceTaxRegimen
import com.galnevik.android.modules.myaccount.data.source.InvoiceApiService
import datasource.InvoiceSource
import helpers.InvoiceMapperHelper
import network.apiCall

/**
 * service is public because invoice lambdas call it directly.
 */
class InvoiceRepository(
    val service: InvoiceApiService,
    private val mappings: InvoiceMapperHelper
) : InvoiceSource {

    override suspend fun saveInvoice(formData: Map<String, String?>): InvoiceAddress {
        return mappings.toInvoiceAddress(
            apiCall { service.createInvoiceAddress(formData) }
        )
    }

    override suspend fun getInvoiceCategories(invoiceTaxRegimen: InvoiceTaxRegimen): List<DigitalInvoiceUsage> {
        return apiCall {
            // A null regimen id is sent as an empty string.
            service.getDigitalInvoiceUsages(
                invoiceTaxRegimen.id ?: ""
            )
        }.map { DigitalInvoiceUsage(id = it.id, name = it.name) }
    }

    override suspend fun getInvoiceTypes(): List<InvoiceTaxRegimen> {
        return apiCall { service.getInvoiceTaxRegimes() }.map {
            InvoiceTaxRegimen(id = it.id, name = it.name)
        }
    }

    override suspend fun getInvoiceDataList(): List<InvoiceAddress> {
        // Only the map values are kept. Keys are dropped, and the order follows the returned map.
        return apiCall { service.getAllInvoiceData() }
            .values
            .map { mappings.toInvoiceAddress(it) }
    }
}
