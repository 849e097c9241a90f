/*
 * Implements InvoiceSource by sending each request to InvoiceApiService through apiCall and
 * converting the results into domain models. InvoiceMapperHelper builds InvoiceData entries, while
 * tax regimes and usages are copied field by field into their models here.
 */
package app.myaccount.repository

import account.model.DigitalInvoiceUsage
import account.model.InvoiceTaxRegimen
import com.galnevik.android.modules.myaccount.data.source.InvoiceApiService
import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData
import datasource.InvoiceSource
import app.invoice.InvoiceMapperHelper
import app.network.apiCall

class InvoiceRepository(
    val service: InvoiceApiService,
    private val mappings: InvoiceMapperHelper
) : InvoiceSource {

    override suspend fun saveInvoice(formData: Map<String, String?>): InvoiceData {
        // formData is copied into a new HashMap and cast to HashMap<String, Any>, so null values
        // from the map stay in the request.
        return mappings.toInvoiceAddress(
            apiCall { @Suppress("UNCHECKED_CAST") service.createNewInvoiceData(HashMap(formData) as HashMap<String, Any>) }
        )
    }

    override suspend fun getInvoiceCategories(invoiceTaxRegimen: InvoiceTaxRegimen): List<DigitalInvoiceUsage> {
        // Only the regimen id is sent, under the key "id"; the name plays no part.
        return apiCall {
            service.getDigitalInvoiceUsages(
                mapOf("id" to invoiceTaxRegimen.id)
            )
        }.map { DigitalInvoiceUsage(id = it.id, name = it.name) }
    }

    override suspend fun getInvoiceTypes(): List<InvoiceTaxRegimen> {
        return apiCall { service.getInvoiceTaxRegimes() }.map {
            InvoiceTaxRegimen(id = it.id, name = it.name)
        }
    }

    override suspend fun getInvoiceDataList(): List<InvoiceData> {
        // The service returns a map, and only its values are mapped, so the keys are dropped and
        // order follows the map's iteration.
        return apiCall { service.getAllInvoiceData() }
            .values
            .map { mappings.toInvoiceAddress(it) }
    }
}
