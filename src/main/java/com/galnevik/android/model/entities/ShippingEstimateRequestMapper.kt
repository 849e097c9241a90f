/*
 * Converts a shipping estimate request into a string map that always holds sku and adds each
 * location field only when that field is non-null.
 */
package com.galnevik.android.model.entities

fun ShippingEstimateRequest.toMap(): HashMap<String, String> {
    return hashMapOf(
        "sku" to sku
    ).also { map ->
        postcode?.let { map["postcode"] = it }
        region?.let { map["region"] = it }
        municipality?.let { map["municipality"] = it }
        city?.let { map["city"] = it }
        geohash?.let { map["geohash"] = it }
    }
}
