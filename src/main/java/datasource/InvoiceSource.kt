package datasource

import account.model.DigitalInvoiceUsage
import account.model.InvoiceTaxRegimen
import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData

/**
 * The signed-in customer's invoice data and the choices that its form offers.
 */
interface InvoiceSource {

    suspend fun saveInvoice(formData: Map<String, String?>): InvoiceData

    suspend fun getInvoiceCategories(invoiceTaxRegimen: InvoiceTaxRegimen): List<DigitalInvoiceUsage>

    suspend fun getInvoiceTypes(): List<InvoiceTaxRegimen>

    suspend fun getInvoiceDataList(): List<InvoiceData>
}
