/*
 * Describes the request body for sponsored products; every field is optional and defaults to null.
 */
package com.galnevik.android.modules.plp.data.models

import io.realm.internal.Keep

import com.google.gson.annotations.SerializedName

/**
 * In Gson, type is written as "context" and productSku as "product".
 */
@Keep
data class SponsoredProductRequest(
    @SerializedName("context") val type: String? = null,
    @SerializedName("product") val productSku: String? = null,
    val searchTerm: String? = null,
    val category: String? = null,
    val currentView: String? = null,
    val brand: String? = null
)
