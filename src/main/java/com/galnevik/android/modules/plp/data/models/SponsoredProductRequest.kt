package com.galnevik.android.modules.plp.data.models

import io.realm.internal.Keep

import annotations.JsonKey

/**
 * Fields left null keep their defaults; context and product are renamed via JsonKey.
 */
@Keep
data class SponsoredProductRequest(
    @JsonKey("context") val type: String? = null,
    @JsonKey("product") val productSku: String? = null,
    val searchTerm: String? = null,
    val category: String? = null,
    val currentView: String? = null,
    val brand: String? = null
)
