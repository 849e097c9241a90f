package com.galnevik.android.modules.myaccount.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates writeToParcel and CREATOR from the constructor, so adding, removing or
 * reordering properties changes the parcel layout. All text fields are non-null, so an absent
 * value must be mapped to a string such as empty before construction.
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
) : Parcelable
