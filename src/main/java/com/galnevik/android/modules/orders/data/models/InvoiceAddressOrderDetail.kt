package com.galnevik.android.modules.orders.data.models

import androidx.annotation.Keep
import we.b_2

/**
 * isDefault is read from the key "default", which is a reserved word in Kotlin.
 */
@Keep
data class InvoiceAddressOrderDetail(
    @b_2("default")
    val isDefault: Boolean,
    val id: Int,
    val fiscalPerson: String,
    val fiscalName: String,
    val taxIdentificationNumber: String
)
