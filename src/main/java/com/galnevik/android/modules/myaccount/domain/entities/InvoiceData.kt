/*
 * Holds a name, an address split into parts and a tax id as an immutable value that Android can
 * pass in a Parcel.
 */
package com.galnevik.android.modules.myaccount.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InvoiceData(
    val id: Int,
    val name: String,
    val address: String,
    val streetAddress: String,
    val streetNumber: String,
    val municipality: String,
    val city: String,
    val postCode: String,
    val taxId: String
) : Parcelable
