/*
 * Holds one invoice address with fiscal identity, tax and street fields. Every property is
 * nullable and defaults to null, so callers and Gson can leave any field out.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class InvoiceAddressModel(
    @SerializedName("default") val isDefault: Boolean? = null,
    val id: Int? = null,
    val fiscalPerson: String? = null,
    val fiscalName: String? = null,
    val taxIdentificationNumber: String? = null,
    val taxClassification: String? = null,
    val fiscalAddress: String? = null,
    val streetAddress: String? = null,
    val streetNumber: String? = null,
    val interiorNumber: String? = null,
    val neighborhood: String? = null,
    val city: String? = null,
    val municipality: String? = null,
    val region: String? = null,
    val regionId: String? = null,
    val countryId: String? = null,
    val postcode: String? = null,
    val invoiceType: String? = null,
    val identificationType: String? = null
)
