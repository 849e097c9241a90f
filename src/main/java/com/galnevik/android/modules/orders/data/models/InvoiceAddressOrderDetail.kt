/*
 * Carries an invoice address's fiscal details; Gson fills isDefault from the key "default" instead
 * of the property name.
 */
package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InvoiceAddressOrderDetail(
    @SerializedName("default")
    val isDefault: Boolean,
    val id: Int,
    val fiscalPerson: String,
    val fiscalName: String,
    val taxIdentificationNumber: String
)
