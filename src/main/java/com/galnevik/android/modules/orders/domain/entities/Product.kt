/*
 * Describes one ordered product with its shipment flag and label, return type and date, status
 * texts and package; every field is non-null.
 */
package com.galnevik.android.modules.orders.domain.entities

import androidx.annotation.Keep
import com.galnevik.android.modules.orders.data.models.PackageModel

@Keep
data class Product(
    val name: String,
    val image: String,
    val shipmentStatus: Boolean,
    val shipmentStatusLabel: String,
    val descriptionStatus: String,
    val returnType: String,
    val returnDate: String,
    val friendlyStatus: String,
    val subStatus: String,
    val packageModel: PackageModel,
    val statusPackage: String
)
