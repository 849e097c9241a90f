/*
 * Holds one customer address record as plain data, with no behaviour of its own. It covers names,
 * street parts, city, region and country in several forms, phone numbers, tax and billing fields,
 * a geohash, completeness and default flags, and an optional nested NotificationAddressModel.
 */
package fl

import payment.model.NotificationAddressModel

/**
 * Every parameter has a default, so CustomerAddressModel() gives all fields null except
 * isFastLaneConfiguration, which is false but can still be set to null explicitly. The generated
 * equals and copy use every field, including notifications.
 */
data class CustomerAddressModel(
    val id: Int? = null,
    val title: String? = null,
    val type: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val prefix: String? = null,
    val line1: String? = null,
    val line2: String? = null,
    val betweenStreet1: String? = null,
    val betweenStreet2: String? = null,
    val streetNumber: String? = null,
    val apartment: String? = null,
    val lot: String? = null,
    val neighborhood: String? = null,
    val department: String? = null,
    val municipality: String? = null,
    val urbanization: String? = null,
    val city: String? = null,
    val cityId: String? = null,
    val cityName: String? = null,
    val region: String? = null,
    val regionId: String? = null,
    val regionCode: String? = null,
    val regionName: String? = null,
    val postcode: String? = null,
    val additionalInformation: String? = null,
    val phone: String? = null,
    val mobilePhone: String? = null,
    val countryId: Int? = null,
    val countryCode: String? = null,
    val countryName: String? = null,
    val taxIdentificationNumber: String? = null,
    val defaultBilling: Boolean? = null,
    val defaultShipping: Boolean? = null,
    val isFastLaneConfiguration: Boolean? = false,
    val maternalName: String? = null,
    val invoiceType: String? = null,
    val geohash: String? = null,
    val country: String? = null,
    val company: String? = null,
    val payerObligationId: String? = null,
    val identificationTypeId: String? = null,
    val nationalRegistrationNumber: String? = null,
    val taxSchemeId: String? = null,
    val taxpayerTypeId: String? = null,
    val isComplete: Boolean? = null,
    val notifications: NotificationAddressModel? = null
)
