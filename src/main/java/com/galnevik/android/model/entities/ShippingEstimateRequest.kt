/*
 * Holds the query for a shipping estimate, made of a required SKU and optional location fields.
 */
package com.galnevik.android.model.entities

data class ShippingEstimateRequest(
    val sku: String,
    val postcode: String? = null,
    val region: String? = null,
    val municipality: String? = null,
    val city: String? = null,
    val geohash: String? = null
)
