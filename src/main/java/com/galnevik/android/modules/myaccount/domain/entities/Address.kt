/*
 * Holds one saved customer address as an immutable value that @Parcelize lets Android write to and
 * read from a Parcel. toMap flattens it into string keys, with the text fields kept as Strings and
 * the two flags as Booleans.
 */
package com.galnevik.android.modules.myaccount.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * toMap renames some properties in its keys: additionInformation becomes additionalInformation,
 * nationalId becomes nationalRegistrationNumber, postCode becomes postcode, taxPayerTypeId becomes
 * taxpayerTypeId, defaultForShipping becomes defaultShipping, and whatsAppNotification becomes
 * notificationsOptInwhatsapp. It leaves out id, regionName and defaultForBilling, so a map built
 * from an address carries none of these three.
 */
@Parcelize
data class Address(
    val id: Int,
    val line1: String,
    val line2: String,
    val lot: String,
    val firstName: String,
    val lastName: String,
    val type: String,
    val neighborhood: String,
    val municipality: String,
    val region: String,
    val regionName: String,
    val city: String,
    val urbanization: String,
    val department: String,
    val apartment: String,
    val postCode: String,
    val phone: String,
    val mobilePhone: String,
    val streetNumber: String,
    val additionInformation: String,
    val defaultForBilling: Boolean,
    val defaultForShipping: Boolean,
    val whatsAppNotification: Boolean,
    val taxPayerTypeId: String,
    val payerObligationId: String,
    val taxSchemeId: String,
    val identificationTypeId: String,
    val nationalId: String,
    val betweenStreet1: String,
    val betweenStreet2: String,
    val geohash: String
) : Parcelable {
    /** The address as the form's fields, under the names the form and the server use. */
    fun toMap(): Map<String, Any> = mapOf(
        "line1" to line1, "line2" to line2, "additionalInformation" to additionInformation,
        "apartment" to apartment, "betweenStreet1" to betweenStreet1, "betweenStreet2" to betweenStreet2,
        "city" to city, "department" to department, "firstName" to firstName,
        "identificationTypeId" to identificationTypeId, "streetNumber" to streetNumber, "lastName" to lastName,
        "lot" to lot, "mobilePhone" to mobilePhone, "municipality" to municipality,
        "nationalRegistrationNumber" to nationalId, "neighborhood" to neighborhood,
        "payerObligationId" to payerObligationId, "phone" to phone, "postcode" to postCode, "region" to region,
        "taxSchemeId" to taxSchemeId, "taxpayerTypeId" to taxPayerTypeId, "type" to type,
        "urbanization" to urbanization, "geohash" to geohash, "defaultShipping" to defaultForShipping,
        "notificationsOptInwhatsapp" to whatsAppNotification,
    )
}
