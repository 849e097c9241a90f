package app.invoice

import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData
import payment.model.InvoiceAddressModel

/**
 * Maps the invoice addresses of the invoicing service to the invoice data that the screens list.
 */
class InvoiceMapperHelper {

    fun toInvoiceAddress(model: InvoiceAddressModel): InvoiceData = InvoiceData(
        model.id ?: 0,
        model.fiscalName.orEmpty(),
        model.fiscalAddress.orEmpty(),
        model.streetAddress.orEmpty(),
        model.streetNumber.orEmpty(),
        model.municipality.orEmpty(),
        model.city.orEmpty(),
        model.postcode.orEmpty(),
        model.taxIdentificationNumber.orEmpty()
    )
}
