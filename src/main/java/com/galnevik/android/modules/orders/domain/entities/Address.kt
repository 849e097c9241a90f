/*
 * Domain-level delivery address holding street, locality and contact fields, all non-null, plus a
 * pickupStore flag.
 */
package com.galnevik.android.modules.orders.domain.entities

import androidx.annotation.Keep

@Keep
data class Address(
    val streetName: String,
    val interiorNumber: String,
    val streetNumber: String,
    val neighborhood: String,
    val municipality: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val pickupStore: Boolean
)
