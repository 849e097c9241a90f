package mapper

import com.galnevik.android.modules.myaccount.domain.entities.Address
import payment.model.CustomerAddress

/**
 * Maps the address endpoints' model to the app's address. Missing values become 0, "" or false,
 * so the resulting Address never holds null; whatsapp is false when notifications or opt-ins are
 * absent.
 */
class AddressMapper {
    fun toAddress(source: CustomerAddress): Address = Address(
        source.id ?: 0,
        source.line1 ?: "",
        source.line2 ?: "",
        source.lot ?: "",
        source.firstName ?: "",
        source.lastName ?: "",
        source.type ?: "",
        source.neighborhood ?: "",
        source.municipality ?: "",
        source.region ?: "",
        source.regionName ?: "",
        source.city ?: "",
        source.urbanization ?: "",
        source.department ?: "",
        source.apartment ?: "",
        source.postcode ?: "",
        source.phone ?: "",
        source.mobilePhone ?: "",
        source.streetNumber ?: "",
        source.additionalInformation ?: "",
        source.defaultBilling ?: false,
        source.defaultShipping ?: false,
        source.notifications?.optIns?.whatsapp ?: false,
        source.taxpayerTypeId ?: "",
        source.payerObligationId ?: "",
        source.taxSchemeId ?: "",
        source.identificationTypeId ?: "",
        source.nationalRegistrationNumber ?: "",
        source.betweenStreet1 ?: "",
        source.betweenStreet2 ?: "",
        source.geohash ?: ""
    )
}
